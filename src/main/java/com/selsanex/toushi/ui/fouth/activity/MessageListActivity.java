/*
 * Shows the user's message notifications in a list loaded from the server, and lets the user open
 * them, mark them read or delete several at once. initListeners builds the adapter over the shared
 * messageList and calls loadMessages. A tap either toggles the item's selection in manage mode or,
 * for an unread item, posts a read request before openByTurnType routes by turn_type. Deletion
 * goes through confirmDialog, whose callback runs deleteSelectedMessages. resultCode and
 * listEmptied build up from child-activity results and server replies, and both back paths turn
 * them into the result handed to the caller.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.JsonResponse;

import com.android.volley.VolleyError;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.MessageListAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.MessageListBean;
import com.selsanex.toushi.dialog.HintDialog2;
import com.selsanex.toushi.modle.MessageToSpecialListModel;
import com.selsanex.toushi.modle.MineMonitorClickModel;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.ApiResponseHandler;
import cn.melvirio.aframework.activity2.ActivityStack;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListActivity extends BaseActivity implements View.OnClickListener, MessageListAdapter.MessageItemClickListener {
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.message_manage)
    TextView message_manage;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    @BindView(R.id.message_delete_rel)
    RelativeLayout message_delete_rel;
    @BindView(R.id.message_delete_all_ll)
    LinearLayout message_delete_all_ll;
    @BindView(R.id.message_delete_all)
    ImageView message_delete_all;
    @BindView(R.id.message_delete_tv)
    TextView message_delete_tv;
    private MessageListAdapter messageAdapter;
    /**
     * Index 0 is the icon for the unselected select-all state and index 1 the icon for the
     * selected state; allSelected picks between them.
     */
    private int[] selectIcons={R.drawable.message_delete_all_normal,R.drawable.message_delete_all_selected};
    /**
     * Takes the values 502, 503 or 202 from child results and server replies, and is read only
     * when leaving. It shares its name with the onActivityResult parameter, so that method must
     * write this.resultCode.
     */
    private int resultCode;
    /**
     * Set true when the server reports zero unread messages or when a delete empties the list; it
     * picks which branch of the exit logic runs.
     */
    private boolean listEmptied;
    /**
     * 1 while manage (selection) mode is on, 0 otherwise; passed unchanged to the adapter's
     * setEditMode.
     */
    private int manageMode;
    private boolean allSelected;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * reassigned, and every change is followed by a notify call.
     */
    private List<MessageListBean.ListBean> messageList;
    /**
     * Ids ticked for deletion, kept in step with each item's delete_state_item flag.
     */
    private List<String> selectedIds;
    private boolean needRefresh;
    /**
     * Created once; its callback ignores type and extras and always runs deleteSelectedMessages.
     */
    private HintDialog2 confirmDialog;

    @Override
    public void initView() {
        head_title.setText("消息通知");
        messageList=new ArrayList<>();
        selectedIds=new ArrayList<>();
        confirmDialog=new HintDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int type, Object... extras) {
                deleteSelectedMessages();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==501&&resultCode==502){
            this.resultCode=502;
        }else if(requestCode==101){
            if (resultCode==102){
                this.resultCode=503;
                // The list must be cleared first because loadMessages appends with addAll; without
                // this, every message would show twice.
                messageList.clear();
                messageAdapter.notifyDataSetChanged();
                loadMessages();
            }else if(resultCode==103){
                needRefresh=true;
            }
        }
    }

    @Override
    @OnClick({R.id.back_iv,R.id.message_manage,R.id.message_delete_all_ll,R.id.message_delete_tv})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                // Back arrow: when listEmptied is set, resultCode 202 is returned as is and any
                // other value becomes 203. Otherwise only 502 maps to 206, and in all other cases
                // no result is set.
                if (listEmptied){
                    if (resultCode==202){
                        setResult(resultCode);
                    }else{
                        setResult(203);
                    }
                }else{
                    if (resultCode==502){
                        setResult(206);
                    }
                }
                finish();
                break;
            case R.id.message_manage:
                // Chooses the direction by the button's current text. Entering manage mode shows
                // the delete bar only if there is at least one message.
                if (ToastUtils.getText(message_manage).equals("管理")){
                    manageMode=1;
                    message_manage.setText("取消");
                    messageAdapter.setEditMode(manageMode);
                    if (messageList!=null&&messageList.size()>0){
                        message_delete_rel.setVisibility(View.VISIBLE);
                    }
                    messageAdapter.notifyDataSetChanged();
                }else{
                    // Leaving manage mode clears every selection flag, selectedIds and the
                    // select-all icon, so the next entry starts with nothing selected.
                    selectedIds.clear();
                    manageMode=0;
                    message_manage.setText("管理");
                    messageAdapter.setEditMode(manageMode);
                    message_delete_rel.setVisibility(View.GONE);
                    for (int i = 0; i < messageList.size(); i++) {
                        messageList.get(i).delete_state_item=false;
                    }
                    allSelected=false;
                    message_delete_all.setImageResource(selectIcons[0]);
                    messageAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.message_delete_all_ll:
                // Cleared first so that selecting all rebuilds it with exactly one id per message
                // (3 messages give 3 ids), while unselecting leaves it empty.
                selectedIds.clear();
                if (allSelected){
                    message_delete_tv.setTextColor(getResources().getColor(R.color.delete_message_no_data_color));
                    allSelected=false;
                    for (int i = 0; i < messageList.size(); i++) {
                        messageList.get(i).delete_state_item=false;
                    }
                }else{
                    message_delete_tv.setTextColor(getResources().getColor(R.color.main_tab_select_color));
                    allSelected=true;
                    for (int i = 0; i < messageList.size(); i++) {
                        selectedIds.add(messageList.get(i).id);
                        messageList.get(i).delete_state_item=true;
                    }
                }
                message_delete_all.setImageResource(allSelected?selectIcons[1]:selectIcons[0]);
                messageAdapter.notifyDataSetChanged();
                break;
            case R.id.message_delete_tv:
                // With nothing selected no dialog is shown; the delete itself runs from the dialog
                // callback set in initView.
                if (selectedIds.size()==0){
                    return;
                }
                confirmDialog.updateHint(2, "确定删除消息？");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back uses a finer mapping when listEmptied is set: 202 passes through, 502
        // becomes 203, 503 becomes 204, and any other value sets no result.
        if (keyCode== KeyEvent.KEYCODE_BACK){
            if (listEmptied){
                if (resultCode==202){
                    setResult(resultCode);
                }else if(resultCode==502){
                    setResult(203);
                }else if (resultCode==503){
                    setResult(204);
                }
            }else{
                if (resultCode==502){
                    setResult(206);
                }
            }
            finish();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_message_list);
    }

    @Override
    public void initListeners() {
        // Built over messageList itself, so the in-place list changes made elsewhere, followed by
        // notify calls, are what refresh the rows.
        messageAdapter=new MessageListAdapter(0,messageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        subscribe_rl.setLayoutManager(layoutManager);
        messageAdapter.setOnMessageItemClickListener(this);
        subscribe_rl.setAdapter(messageAdapter);
        loadMessages();
    }

    @Override
    public void onItemClick(int position) {
       // In manage mode a tap flips the row's flag and mirrors it in selectedIds. For example,
       // once 4 of 4 rows are selected, allSelected turns true and the icon switches to its
       // selected form.
       if (manageMode==1){
           if (messageList.get(position).delete_state_item){
               message_delete_tv.setTextColor(getResources().getColor(R.color.delete_message_no_data_color));
               messageList.get(position).delete_state_item=false;
               selectedIds.remove(messageList.get(position).id);
           }else{
               message_delete_tv.setTextColor(getResources().getColor(R.color.main_tab_select_color));
               messageList.get(position).delete_state_item=true;
               selectedIds.add(messageList.get(position).id);
           }
           allSelected=selectedIds.size()==messageList.size();
           message_delete_all.setImageResource(allSelected?selectIcons[1]:selectIcons[0]);
           // Only this row is redrawn, because no other row's state changed.
           messageAdapter.notifyItemChanged(position);
       }else{
         // A message already marked "1" opens at once; any other value first goes through
         // readAndOpenMessage, which updates the flag.
         if (messageList.get(position).is_read.equals("1")){
             openByTurnType(position);
         }else{
             readAndOpenMessage(position);
         }
       }
    }

    /**
     * 根据跳转类型打开
     */
    private void openByTurnType(int position) {
        // Routes by the turn_type string, and values not listed do nothing. Types 2, 4, 5 and 6
        // open CardBagActivity with current_type 0 to 3 under request 501, whose 502 result
        // onActivityResult records. Type 1 uses request 101.
        String turn_type = messageList.get(position).turn_type;
        switch (turn_type){
            case "1":
                startActivityForResult(new Intent(activity,VipRechargeActivity.class),101);
                break;
            case "2":
                startActivityForResult(new Intent(activity,CardBagActivity.class).putExtra("current_type","0"),501);
                break;
            case "3":
                // Types 3 and 10 post a bus event instead of starting a screen. Type 3 unwinds to
                // MainActivity, and type 10 finishes this screen.
                app.event.bus.EventBus.getDefault().post(new MineMonitorClickModel());
                ActivityStack.getInstance().returnTo(MainActivity.class);
                break;
            case "4":
                startActivityForResult(new Intent(activity,CardBagActivity.class).putExtra("current_type","1"),501);
                break;
            case "5":
                startActivityForResult(new Intent(activity,CardBagActivity.class).putExtra("current_type","2"),501);
                break;
            case "6":
                startActivityForResult(new Intent(activity,CardBagActivity.class).putExtra("current_type","3"),501);
                break;
            case "7":
                startActivity(new Intent(activity,GiveFriendsTextCardActivity.class));
                break;
            case "10":
              app.event.bus.EventBus.getDefault().post(new MessageToSpecialListModel());
              finish();
                break;
        }
    }

    /**
     * 阅读消息并打开相应页面
     */
    private void readAndOpenMessage(final int position) {
        // Sends only the message id. Navigation happens only after a reply with a data object
        // parses successfully, so on a JSON error or a network error the message is not opened.
        Map<String, String> params = new HashMap<>();
        params.put("id", messageList.get(position).id);
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/message/messageinfo", params, AppConfig.getAuthHeaders(activity),new ApiResponseHandler(this, "读取消息", 2,activity){
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                if (JsonResponse.hasDataObject(response)){
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        int not_read_num = data.getInt("not_read_num");
                        // A reply of zero unread messages records 202 and listEmptied, and these
                        // later decide the result returned on exit.
                        if (not_read_num==0){
                            resultCode=202;
                            listEmptied=true;
                        }
                        // Updates the local flag only if it was still "0", so the row is redrawn
                        // once.
                        if (messageList.get(position).is_read.equals("0")){
                            messageList.get(position).is_read="1";
                            messageAdapter.notifyItemChanged(position);
                        }
                        openByTurnType(position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } }
             }
            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                handleErrorCode(response, 2);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * 加载消息通知列表
     */
    private void loadMessages() {
        // Sends no parameters beyond the auth headers and appends the result to messageList.
        HashMap<String, String> params = new HashMap<>();
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/message/messagelist", params, AppConfig.getAuthHeaders(activity),new ApiResponseHandler(this, "获取消息列表", 2,activity){
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                if (JsonResponse.hasDataObject(response)){
                    // Only the first parsed bean is used; its list field holds the messages.
                    List<MessageListBean> messageListBeans = ResponseParser.parseDataList(response, MessageListBean.class);
                    MessageListBean messageListBean = messageListBeans.get(0);
                    // unbind in the binding class nulls these views, so the checks cover a reply
                    // that arrives after that.
                    if (no_data_rl!=null){
                        no_data_rl.setVisibility(View.GONE);
                    }
                    if (message_manage!=null){
                        message_manage.setVisibility(View.VISIBLE);
                    }
                    // A missing or empty list falls through to showEmptyView, which also hides the
                    // manage button.
                    if (messageListBean.list!=null&&messageListBean.list.size()>0){
                        messageList.addAll(messageListBean.list);
                        messageAdapter.notifyDataSetChanged();
                    }else{
                        showEmptyView();
                    }
                }else{
                    showEmptyView();
                }
            }
            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                handleErrorCode(response, 2);
                // A login-required reply also leaves the screen in its empty state.
                showEmptyView();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * 删除选中的消息
     */
    private void deleteSelectedMessages() {
        Map<String, String> params = new HashMap<>();
        // Builds a single ids value. One id is sent unchanged, and several are joined with commas,
        // e.g. a, b and c give "a,b,c".
        if (selectedIds!=null&&selectedIds.size()>0){
            if (selectedIds.size()==1){
                params.put("ids",selectedIds.get(0));
            }else{
                String pars="";
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (i==selectedIds.size()-1){
                        pars+=selectedIds.get(i);
                    }else{
                        pars+=selectedIds.get(i)+",";
                    }
                }
                params.put("ids",pars);
            }
        }
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/message/delete", params, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "删除消息", 3,activity){
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                // On success, removes each local message whose id was selected, then redraws the
                // whole list.
                if (JsonResponse.isSuccess(response)){
                    for (int i = 0; i < selectedIds.size(); i++) {
                        for (int j = 0; j < messageList.size(); j++) {
                            if(messageList.get(j).id.equals(selectedIds.get(i))){
                                messageList.remove(j);
                            }
                        }
                    }
                   // When the last message is gone, the screen records 202 and listEmptied, shows
                   // the placeholder and leaves manage mode so the delete bar hides.
                   if (messageList.size()==0){
                       if (no_data_rl!=null){
                           no_data_rl.setVisibility(View.VISIBLE);
                       }
                       resultCode=202;
                       listEmptied=true;
                       manageMode=0;
                       message_manage.setText("管理");
                       messageAdapter.setEditMode(manageMode);
                       message_delete_rel.setVisibility(View.GONE);
                   }
                    // Cleared because the removed ids no longer match any row.
                    selectedIds.clear();
                    messageAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                handleErrorCode(response, 2);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

   /*显示没有数据的布局*/
    public void showEmptyView(){
        // Hides the manage button along with showing the placeholder, so there is nothing to
        // select in manage mode.
        if (no_data_rl!=null){
            no_data_rl.setVisibility(View.VISIBLE);
        }
        if (message_manage!=null){
            message_manage.setVisibility(View.GONE);
        }
    }
}
