/*
 * Shows a bottom sheet of coupons split into a usable tab and an unusable tab, and reports the
 * user's choice back through the dialog's callback listener. setCoupons sorts the bean's year,
 * years and season groups into useList and noUseList by type code, then shows the dialog. Both
 * lists are owned here and shared by reference with their CouponAdapter2 instances, which are
 * built once in createDialog. The field tabType decides which list the click handlers,
 * receiveCoupon and row binding act on, so it is switched before an adapter is refreshed. Claiming
 * a coupon goes through receiveCoupon, which updates the row's status and broadcasts the change on
 * the event bus.
 */
package com.selsanex.toushi.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.view.BaseView;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.VipCouponListBean;
import com.selsanex.toushi.bean.VipRechargeBean;
import com.selsanex.toushi.modle.VipCouponModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import app.net.NetworkManager;
import app.net.request.StringParamRequest;
import app.event.bus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipCouponDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * View references filled by createDialog from the dialog_vip_coupon layout; they stay null
     * until it runs, so setCoupons and the click handlers depend on createDialog having been
     * called first.
     */
    ImageView ivClose;
    ImageView ivCanUse;
    ImageView ivNotUse;
    TextView tvNeedKnow;
    TextView tvCanUse;
    TextView tvNotUse;
    TextView tvConfirm;
    RecyclerView rvUse;
    RecyclerView rvNoUse;
    RelativeLayout rlNoData;


    /**
     * Secondary dialog holding the coupon rules, created once in createDialog and shown from the
     * rules link.
     */
    private VipCouponNeedKnowDialog needKnowDialog;
    /**
     * Coupons that match currentType; fillCouponLists clears and refills this same instance so the
     * adapter built on it sees the new items.
     */
    private List<VipCouponListBean> useList;
    /**
     * Coupons of the other types, shown greyed out and never selectable; also refilled in place.
     */
    private List<VipCouponListBean> noUseList;
    /**
     * Each adapter is bound to one of the two lists above, and both read the outer tabType when
     * binding rows.
     */
    private CouponAdapter2 useAdapter;
    private CouponAdapter2 noUseAdapter;

    private int tabType;//1,不可用 0，可用
    private boolean confirmed;//是否已点击确认
    /**
     * Index in useList of the last tapped choose box; setCoupons resets it to 0, and the confirm
     * button and the usable-tab click read it to decide what to dispatch and what label to show.
     */
    private int selectedPosition;//最终选择，选中项位置
    /**
     * Index 0 is the unchecked marker and index 1 the checked one, picked by each item's
     * check_state.
     */
    private int[] chooseIcons={R.drawable.message_delete_normal,R.drawable.message_delete_selected};
    /**
     * Row backgrounds: index 0 for the usable tab, index 1 for the unusable tab.
     */
    private int[] itemBackgrounds={R.drawable.coupon_item_can_use_bg, R.drawable.coupon_item_not_use_bg};
    /**
     * Stays empty until the first setCoupons call; afterwards the lists are refilled only when a
     * different type is passed, and it is sent with every VipCouponModel event.
     */
    private String currentType;//类型标记（1，2，4）

    public VipCouponDialog(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }


    /**
     * Claims the coupon at position in the current tab's list: posts its id with the auth headers
     * to the claim endpoint while a loading indicator shows. On a successful reply the item's
     * status becomes "1", which makes convert hide its pick button, a VipCouponModel carrying
     * type, tab and position is posted on the event bus, and that tab's adapter is rebound.
     * Position must be valid for the current tab's list, since tabType is read both when building
     * the request and when handling the reply.
     */
    @SuppressLint("WrongConstant")
    private void receiveCoupon(final int position){
        Map<String,String> params= new HashMap<>();
        // String concatenation converts the id into the String the parameter map requires.
        params.put("id",tabType==0?useList.get(position).id+"":noUseList.get(position).id+"");
        ((BaseView) context).showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.shop.example/api/portal/coupon/receive", params,
                AppConfig.getAuthHeaders(context), new ApiResponseHandler((BaseView) context, "领取优惠券", 3){
            @Override
            public void onSuccess(String response) {
               hideLoading();
               // Only a reply that JsonResponse reports as success changes local state; any other
               // reply leaves the list untouched.
               if(JsonResponse.isSuccess(response)){
                   if(tabType==0){
                       useList.get(position).status="1";
                       EventBus.getDefault().post(new VipCouponModel(currentType,tabType,position));
                       useAdapter.notifyDataSetChanged();
                   }else {
                       noUseList.get(position).status="1";
                       EventBus.getDefault().post(new VipCouponModel(currentType,tabType,position));
                       noUseAdapter.notifyDataSetChanged();
                   }
               }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseView) context).dismissLoading();
                // A transport failure only clears the loading indicator and shows a network error
                // toast; the coupon's status is unchanged, so pick can be tapped again.
                ToastUtils.showToast(context, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * Builds the view once: looks up every widget, routes all their clicks to this class's
     * onClick, creates the need-know dialog, and creates both lists and adapters empty before any
     * coupons arrive. The dialog sits at the bottom at full width and is not cancelable, so the
     * back key does not close it; the close icon and confirm are the exits.
     */
    @Override
    public Dialog createDialog(Context context) {
        View view= View.inflate(context,R.layout.dialog_vip_coupon,null);
        ivClose=view.findViewById(R.id.diss);
        ivCanUse=view.findViewById(R.id.coupon_tv_can_use);
        ivNotUse=view.findViewById(R.id.coupon_tv_not_use);
        tvNeedKnow=view.findViewById(R.id.coupon_need_know_tv);
        tvCanUse=view.findViewById(R.id.dialog_vip_coupon_canuse);
        tvNotUse=view.findViewById(R.id.dialog_vip_coupon_not_use);
        tvConfirm=view.findViewById(R.id.confim_vip_coupon);
        rvUse=view.findViewById(R.id.dialog_vip_coupon_lv_use);
        rvNoUse=view.findViewById(R.id.dialog_vip_coupon_lv_no);
        rlNoData=view.findViewById(R.id.dialog_vip_coupon_nodata_rl);


       ivClose.setOnClickListener(this);
       tvCanUse.setOnClickListener(this);
       tvNotUse.setOnClickListener(this);
       tvNeedKnow.setOnClickListener(this);
       tvConfirm.setOnClickListener(this);

       needKnowDialog=new VipCouponNeedKnowDialog(context);

        // The adapters keep these exact instances, so later fills must clear and add rather than
        // assign new lists.
        useList=new ArrayList<>();
        noUseList=new ArrayList<>();

        rvUse.setLayoutManager(new LinearLayoutManager(context));
        useAdapter=new CouponAdapter2(context,useList);
        rvUse.setAdapter(useAdapter);


        rvNoUse.setLayoutManager(new LinearLayoutManager(context));
        noUseAdapter=new CouponAdapter2(context,noUseList);
        rvNoUse.setAdapter(noUseAdapter);


        Dialog dialog = createMatchWidthDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Handles every clickable widget of the dialog; the close icon also arrives here through the
     * view binding class.
     */
    @OnClick(R.id.diss)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Confirm acts only on the usable tab: with coupons present it dispatches event 0 with
            // the selected coupon if that one is checked, otherwise event 1 for no coupon, then
            // closes. An empty usable list dispatches nothing but still closes, and on the
            // unusable tab the dialog stays open.
            case R.id.confim_vip_coupon:
                confirmed=true;
                if(tabType==0){
                    if(useList.size()!=0){
                        if(useList.get(selectedPosition).check_state){
                            callbackListener.dispatch(0,useList.get(selectedPosition));
                        }else {
                            callbackListener.dispatch(1);
                        }
                    }
                    dismissDialog();
                }
                break;
            case R.id.coupon_need_know_tv:
                needKnowDialog.showDialog();
                break;
            // Switching to the usable tab recomputes the confirm label from the selected item,
            // e.g. a checked coupon with minus_money "10" gives 确认（优惠10元）, and shows the no-data
            // panel when the list is empty. tabType is set before the adapter refresh so rows are
            // rebound with the usable colours.
            case R.id.dialog_vip_coupon_canuse:
                if(useList.size()==0){
                    rlNoData.setVisibility(View.VISIBLE);
                    tvConfirm.setText("确认（不使用优惠券）");
                }else {
                    if(useList.get(selectedPosition).check_state){
                        tvConfirm.setText("确认（优惠"+useList.get(selectedPosition).minus_money+"元）");
                    }else {
                        tvConfirm.setText("确认（不使用优惠券）");
                    }

                    rlNoData.setVisibility(View.GONE);
                }
                tvConfirm.setBackgroundColor(context.getResources().getColor(R.color.main_tab_select_color));
                tabType=0;
                ivCanUse.setVisibility(View.VISIBLE);
                ivNotUse.setVisibility(View.GONE);
                rvUse.setVisibility(View.VISIBLE);
                rvNoUse.setVisibility(View.GONE);
                useAdapter.notifyDataSetChanged();
                break;
            case R.id.dialog_vip_coupon_not_use:
                // The unusable tab has no selection, so the label is a plain 确认 on the invalid
                // colour, and the no-data panel follows noUseList.
                tvConfirm.setText("确认");
                tvConfirm.setBackgroundColor(context.getResources().getColor(R.color.item_invalid_coupon_color));
                tabType=1;
                ivCanUse.setVisibility(View.GONE);
                ivNotUse.setVisibility(View.VISIBLE);
                rvNoUse.setVisibility(View.VISIBLE);
                rvUse.setVisibility(View.GONE);
                if(noUseList.size()==0){
                    rlNoData.setVisibility(View.VISIBLE);
                }else {
                    rlNoData.setVisibility(View.GONE);

                }
                noUseAdapter.notifyDataSetChanged();
                break;
            case R.id.diss:
                dismissDialog();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * Row adapter used for both tabs; couponList is the same list the adapter was given and is
     * used to clear other rows' check marks when one is tapped.
     */
    class CouponAdapter2 extends BaseQuickAdapter<VipCouponListBean,BaseViewHolder>{
        private List<VipCouponListBean> couponList;

        public CouponAdapter2(Context context, List<VipCouponListBean> data) {
            super(R.layout.item_vip_coupon_dialog, data);
            this.couponList=data;
        }

        /**
         * Binds one coupon row. Colours and background follow the outer tabType, not which list
         * the row came from, which holds because only the visible tab's adapter is refreshed after
         * tabType changes. On the usable tab a status of "0" shows the pick button and hides the
         * choose box, and any other status shows the choose box; on the unusable tab the choose
         * box is always hidden and only status "0" shows pick.
         */
        @Override
        protected void convert(final BaseViewHolder helper, final VipCouponListBean item) {
            //背景，字体颜色问题
            LinearLayout bg=helper.getView(R.id.item_vip_coupon_bg);
            LinearLayout choosell=helper.getView(R.id.coupon_choose_ll);
            TextView price=helper.getView(R.id.item_vip_coupon_price);
            TextView fuhao=helper.getView(R.id.money_fuhao);
            TextView title=helper.getView(R.id.item_vip_coupon_title);
            TextView message=helper.getView(R.id.item_vip_coupon_message);
            TextView time=helper.getView(R.id.item_vip_coupon_time);
            TextView manPrice=helper.getView(R.id.item_vip_coupon_man_price);
            ImageView imvChoose=helper.getView(R.id.item_vip_coupon_use_choose);
            TextView tvPick=helper.getView(R.id.item_vip_coupon_pick_tv);




            price.setText(item.minus_money);
            manPrice.setText("满"+item.full_money+"可用");
            message.setText(item.content);
            time.setText("到期时间："+item.end_time);
            title.setText(item.title);
            if(tabType==0){//可用
                bg.setBackgroundResource(itemBackgrounds[0]);
                price.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
                fuhao.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
                manPrice.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
                time.setTextColor(context.getResources().getColor(R.color.colorText));
                message.setTextColor(context.getResources().getColor(R.color.colorText));
                title.setTextColor(context.getResources().getColor(R.color.colorText));
            }else {//不可用
                bg.setBackgroundResource(itemBackgrounds[1]);
                price.setTextColor(context.getResources().getColor(R.color.item_invalid_coupon_color));
                fuhao.setTextColor(context.getResources().getColor(R.color.item_invalid_coupon_color));
                manPrice.setTextColor(context.getResources().getColor(R.color.item_invalid_coupon_color));
                time.setTextColor(context.getResources().getColor(R.color.item_invalid_coupon_color));
                message.setTextColor(context.getResources().getColor(R.color.item_invalid_coupon_color));
                title.setTextColor(context.getResources().getColor(R.color.item_invalid_coupon_color));
            }

            //选择框选中与否
            if(tabType==0){
                if(item.status.equals("0")){
                    choosell.setVisibility(View.GONE);
                    tvPick.setVisibility(View.VISIBLE);
                }else {
                    choosell.setVisibility(View.VISIBLE);
                    tvPick.setVisibility(View.GONE);
                }
            }else {
                if(item.status.equals("0")){
                    tvPick.setVisibility(View.VISIBLE);
                }else {
                    tvPick.setVisibility(View.GONE);
                }
                choosell.setVisibility(View.GONE);

            }
            // A checked row also rewrites the confirm label while binding, so after any refresh
            // the label reflects the checked coupon.
            if(item.check_state){
                imvChoose.setImageResource(chooseIcons[1]);
                tvConfirm.setText("确认（优惠"+item.minus_money+"元）");
            }else {
                imvChoose.setImageResource(chooseIcons[0]);
            }

            // Selection acts like a radio group that can be emptied: a tap unchecks every other
            // row and toggles this one. Example: with A checked, tapping B leaves only B checked
            // and sets selectedPosition to B's index; tapping B again leaves none checked and the
            // label returns to no-coupon, while selectedPosition stays at B.
            if(tabType==0){
                choosell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at tap time rather than captured at
                        // bind time, so it matches the row's current place in the list.
                        int currentPosition=helper.getPosition();
                        selectedPosition=currentPosition;
                        for(int i=0;i<couponList.size();i++){
                            if(i!=currentPosition){
                                couponList.get(i).check_state=false;
                            }
                        }
                        item.check_state=!item.check_state;
                        if(item.check_state){
                            tvConfirm.setText("确认（优惠"+item.minus_money+"元）");
                        }else {
                            tvConfirm.setText("确认（不使用优惠券）");
                        }
                        // A full refresh is needed because other rows' check marks may have
                        // changed too.
                        notifyDataSetChanged();
                    }
                });
            }

            // The pick listener is set on both tabs; claiming uses the holder's position in
            // whichever list is current.
            tvPick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position=helper.getPosition();
                    receiveCoupon(position);
                }
            });

        }
    }

    /**
     * Resets the selection to 0, then refills the lists only on the first call or when type
     * differs from the previous call; passing the same type again keeps the earlier lists with
     * their check marks and claimed statuses, and currentId is then ignored. The first fill passes
     * 0 so the tab widgets are left as they are, while a type change passes 1 to force the usable
     * tab. Either way the dialog is shown afterwards.
     */
    public void setCoupons(int currentId,VipRechargeBean.CouponsBean cpuons,String type){
        confirmed=false;
        selectedPosition=0;
       if(TextUtils.isEmpty(currentType)){
           currentType=type;
           fillCouponLists(currentId,cpuons,type,0);
       }else{
           if(!currentType.equals(type)){
               currentType=type;
               fillCouponLists(currentId,cpuons,type,1);
           }
       }

        showDialog();
    }



    /**
     * Sorts the coupon groups into the two lists by type: "1" uses year and puts years and season
     * in the unusable list, "2" uses season with year and years unusable, "4" uses years with only
     * year unusable. In the usable list the coupon whose id equals currentID starts checked, and
     * unusable coupons never do; any other type leaves both lists unchanged. Example: type "2",
     * currentID 7, season ids 5 and 7 give two usable rows with the second checked.
     */
    private void fillCouponLists(int currentID,VipRechargeBean.CouponsBean cpuons,String type,int isChangeType){// isChangeType==1类型改变了，重置为可用页
        VipRechargeBean.CouponsBean coupon=cpuons;
        // A type change forces the usable tab and its default label so the widgets match the new
        // lists.
        if(isChangeType==1){
            tabType=0;
            ivCanUse.setVisibility(View.VISIBLE);
            ivNotUse.setVisibility(View.GONE);
            tvConfirm.setText("确认（不使用优惠券）");
            tvConfirm.setBackgroundColor(context.getResources().getColor(R.color.main_tab_select_color));
            rlNoData.setVisibility(View.GONE);
            rvUse.setVisibility(View.VISIBLE);
            rvNoUse.setVisibility(View.GONE);
        }

        if(type.equals("1")){
            useList.clear();
            // An empty usable group hides its list and shows the no-data panel instead.
            if(coupon.year.size()>0){
                VipRechargeBean.CouponsBean.YearBean yearBean;
                VipCouponListBean couponListBean;
                for(int i=0;i<coupon.year.size();i++){
                    yearBean=coupon.year.get(i);
                    couponListBean=new VipCouponListBean(yearBean.id,yearBean.title,yearBean.content,yearBean.end_time,yearBean.status,yearBean.full_money,yearBean.minus_money,yearBean.use_type,yearBean.id==currentID);
                    useList.add(couponListBean);
                }
            }else {
                rvUse.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            }

            //其他类型的优惠券放入不可用列表
            noUseList.clear();
            if(coupon.years.size()>0){
                VipRechargeBean.CouponsBean.YearBean yearsBean;
                VipCouponListBean couponListBean;
                for(int i=0;i<coupon.years.size();i++){
                    yearsBean=coupon.years.get(i);
                    couponListBean=new VipCouponListBean(yearsBean.id,yearsBean.title,yearsBean.content,yearsBean.end_time,yearsBean.status,yearsBean.full_money,yearsBean.minus_money,yearsBean.use_type,false);
                    noUseList.add(couponListBean);
                }
            }

            if(coupon.season.size()>0){
                VipRechargeBean.CouponsBean.SeasonBean season;
                VipCouponListBean couponListBean;
                for(int i=0;i<coupon.season.size();i++){
                    season=coupon.season.get(i);
                    couponListBean=new VipCouponListBean(season.id,season.title,season.content,season.end_time,season.status,season.full_money,season.minus_money,season.use_type,false);
                    noUseList.add(couponListBean);
                }
            }


        }else if(type.equals("2")){
            useList.clear();
            if(coupon.season.size()>0){
                VipRechargeBean.CouponsBean.SeasonBean seasonBean;
                VipCouponListBean couponListBean;
                for(int i=0;i<coupon.season.size();i++){
                    seasonBean=coupon.season.get(i);
                    couponListBean=new VipCouponListBean(seasonBean.id,seasonBean.title,seasonBean.content,seasonBean.end_time,seasonBean.status,seasonBean.full_money,seasonBean.minus_money,seasonBean.use_type,seasonBean.id==currentID);
                    useList.add(couponListBean);
                }
            }else {
                rvUse.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            }
            //其他类型的优惠券放入不可用列表
            noUseList.clear();
            if(coupon.year.size()>0){
                VipRechargeBean.CouponsBean.YearBean yearsBean;
                VipCouponListBean couponListBean;
                for(int i=0;i<coupon.year.size();i++){
                    yearsBean=coupon.year.get(i);
                    couponListBean=new VipCouponListBean(yearsBean.id,yearsBean.title,yearsBean.content,yearsBean.end_time,yearsBean.status,yearsBean.full_money,yearsBean.minus_money,yearsBean.use_type,false);
                    noUseList.add(couponListBean);
                }
            }
            if(coupon.years.size()>0){
                VipRechargeBean.CouponsBean.YearBean yearsBean;
                VipCouponListBean couponListBean;
                for(int i=0;i<coupon.years.size();i++){
                    yearsBean=coupon.years.get(i);
                    couponListBean=new VipCouponListBean(yearsBean.id,yearsBean.title,yearsBean.content,yearsBean.end_time,yearsBean.status,yearsBean.full_money,yearsBean.minus_money,yearsBean.use_type,false);
                    noUseList.add(couponListBean);
                }
            }

        }else if(type.equals("4")){
            useList.clear();
            if(coupon.years.size()>0){
                VipRechargeBean.CouponsBean.YearBean yearsBean;
                VipCouponListBean couponListBean;
                for(int i=0;i<coupon.years.size();i++){
                    yearsBean=coupon.years.get(i);
                    couponListBean=new VipCouponListBean(yearsBean.id,yearsBean.title,yearsBean.content,yearsBean.end_time,yearsBean.status,yearsBean.full_money,yearsBean.minus_money,yearsBean.use_type,yearsBean.id==currentID);
                    useList.add(couponListBean);
                }
            }else {
                rvUse.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            }
            //year类型的优惠券放入不可用列表
            noUseList.clear();
            if(coupon.year.size()>0){
                VipRechargeBean.CouponsBean.YearBean yearBean;
                VipCouponListBean couponListBean;
                for(int i=0;i<coupon.year.size();i++){
                    yearBean=coupon.year.get(i);
                    couponListBean=new VipCouponListBean(yearBean.id,yearBean.title,yearBean.content,yearBean.end_time,yearBean.status,yearBean.full_money,yearBean.minus_money,yearBean.use_type,false);
                    noUseList.add(couponListBean);
                }
            }
        }
        // Only the usable adapter is refreshed here; the unusable adapter is rebound when its tab
        // is clicked.
        useAdapter.setNewData(useList);
        useAdapter.notifyDataSetChanged();
    }
}
