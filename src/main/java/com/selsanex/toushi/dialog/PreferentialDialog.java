/*
 * Shows a bottom sheet for choosing a priced goods item and, when it has them, one of its gift
 * cards, and then buying. The choice lives in ischoose flags on the bean objects plus
 * selectedGoods, selectedGoodsIndex and selectedGiftId. loadPreferential seeds these with the
 * first goods item and the first gift of every item. A goods tap in GoodsAdapter updates the price
 * display and swaps giftsList to that item's gifts. A gift tap in GiftsAdapter updates both that
 * item's gifts and the chips shown. setFriendsPhoneVisible switches the friend-phone field and the
 * highlight drawables. A buy tap checks the friend phone when it is shown and dispatches event 0
 * with the selection.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvirio.aframework.adapter.ZmListAdapter;
import cn.melvirio.aframework.adapter.ZmViewHolder;
import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.PreferentialBean;

import java.util.ArrayList;
import java.util.List;

public class PreferentialDialog extends BaseDialog {

    /**
     * Backs the goods ListView; each item's ischoose flag drives its highlight.
     */
    private List<PreferentialBean.ActivityBean.GoodsBean> goodsList;
    /**
     * Holds the gifts of the selected goods item as the same objects found in that item's gifts
     * list, so a flag set through either list is seen by both.
     */
    private List<PreferentialBean.ActivityBean.GoodsBean.GiftsBean> giftsList;

    private GoodsAdapter goodsAdapter;
    //固定价值加油卡
    private GiftsAdapter giftsAdapter;


    private ListView goodsListView;
    private TextView renminbiText;
    private TextView moneyText;
    private TextView oldMoneyText;
    private TextView explainText;
    private TextView sendText;
    //固定价值加油卡
   private RecyclerView giftsRecyclerView;
    private TextView buyNowText;
    private LinearLayout buyNowLayout;
    private TextView buyNowMarkerText;

    //赠送字段
    private String selectedGiftId;
    private LinearLayout friendsPhoneLayout;
    /**
     * Its text is checked only while its layout is visible, but it is sent with every purchase.
     */
    private EditText friendsPhoneEdit;
    /**
     * 选中商品的index
     */
    private int selectedGoodsIndex;

    /**
     * 选中的商品
     */
    private PreferentialBean.ActivityBean.GoodsBean selectedGoods;

    public PreferentialDialog(Context context, EventCallback listener) {
        super(context, listener);

    }

    /**
     * 控制好友手机号输入框的显示
     *
     * @param isVisible
     */
    public void setFriendsPhoneVisible(int isVisible) {
        // A value of 1 shows the friend-phone field; any other value hides it.
        friendsPhoneLayout.setVisibility(isVisible == 1 ? View.VISIBLE : View.GONE);
        // Gift chips pick their chosen-state drawable by this visibility, so they are rebound
        // before the dialog shows.
        giftsAdapter.notifyDataSetChanged();
        showDialog();
    }

    @Override
    public Dialog createDialog(Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog_preferential, null);
        renminbiText = view.findViewById(R.id.dialog_preferential_renminbi);
        moneyText = view.findViewById(R.id.dialog_preferential_money);
        oldMoneyText = view.findViewById(R.id.dialog_preferential_old_money);
        explainText = view.findViewById(R.id.dialog_preferential_explain);

        //赠送
        friendsPhoneLayout = view.findViewById(R.id.friends_phone_ll);
        friendsPhoneEdit = view.findViewById(R.id.et_friends_phone);
        goodsListView = view.findViewById(R.id.dialog_preferential_lv); //固定面值列表
        sendText = view.findViewById(R.id.dialog_preferential_send_tv); //固定面值文字
        giftsRecyclerView = view.findViewById(R.id.dialog_preferential_rv); //固定面值加油子卡

        buyNowText = view.findViewById(R.id.dialog_preferential_buy_now);//立即购买
        buyNowLayout = view.findViewById(R.id.dialog_preferential_buy_now_ll);//立即购买
        buyNowMarkerText = view.findViewById(R.id.dialog_preferential_buy_now_marker_tv);//底部悬浮提示文字

        // setFlags replaces all paint flags with strike-through alone, which drops anti-aliasing;
        // the next line turns it back on.
        oldMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldMoneyText.getPaint().setAntiAlias(true);

        //立即购买
        buyNowText.setOnClickListener(this);
        // The text and its surrounding layout lead to the same purchase branch.
        buyNowLayout.setOnClickListener(this);

        goodsList = new ArrayList<>();
        giftsList = new ArrayList<>();

        goodsAdapter = new GoodsAdapter(mContext, goodsList);
        goodsListView.setAdapter(goodsAdapter);

        // The 0 is ignored; GiftsAdapter always inflates its own chip layout.
        giftsAdapter = new GiftsAdapter(0, giftsList);
        // Gift chips flow left to right from the start edge and are centered vertically in each
        // line.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext, FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.CENTER);
        giftsRecyclerView.setLayoutManager(layoutManager);
        giftsRecyclerView.setAdapter(giftsAdapter);

        return createMatchWidthDialog(view, mContext, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //立即购买
            case R.id.dialog_preferential_buy_now:
            case R.id.dialog_preferential_buy_now_ll:
                // A friend phone is demanded only when its field is visible; an empty entry shows
                // a toast and keeps the dialog open.
                if (friendsPhoneLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(ToastUtils.getText(friendsPhoneEdit))) {
                        ToastUtils.showToast(context, "请输入好友手机号", true);
                        return;
                    }
                }
                // Event 0 carries, in order, market price, title, goods id, gift id ("" when the
                // goods item has no gifts), the friend-phone text even if the field is hidden,
                // shop title and beneficiary count; selectedGoods must already be set by
                // loadPreferential or a goods tap.
                callbackListener.dispatch(0, selectedGoods.market_price, selectedGoods.title, selectedGoods.id, selectedGiftId, ToastUtils.getText(friendsPhoneEdit), selectedGoods.shop_title, selectedGoods.beneficiary_count);

                dismissDialog();
                break;
        }
    }

    public void loadPreferential(PreferentialBean preferentialBean) {
        //商品信息
        List<PreferentialBean.ActivityBean.GoodsBean> preferentialGoodsList = preferentialBean.activity.goods;
        // A null or empty goods list leaves the dialog as it was.
        if (preferentialGoodsList != null && preferentialGoodsList.size() > 0) {
            goodsList.clear();
            // The bean objects themselves are added, so the ischoose flags set below live on
            // objects that the adapters share.
            goodsList.addAll(preferentialBean.activity.goods);
            /*显示第一个金额选择项*/
            goodsList.get(0).ischoose = true;
            /*记录初始选中的面额项*/
            selectedGoodsIndex = 0;
            goodsAdapter.notifyDataSetChanged();
            //设置第一项为选中状态
            for (int i = 0; i < goodsList.size(); i++) {
                // Pre-selecting the first gift of every goods item lets a later goods tap find a
                // chosen gift and copy its id into selectedGiftId.
                if (goodsList.get(i).gifts != null && goodsList.get(i).gifts.size() > 0){
                    goodsList.get(i).gifts.get(0).ischoose = true;
                }
            }
            /*显示默认选中金额项标价*/
            PreferentialBean.ActivityBean.GoodsBean activityWelfareBean = preferentialBean.activity.goods.get(0);
            // The first goods item is the purchase target until the user taps another.
            selectedGoods = activityWelfareBean;
            showGoodsPrice(activityWelfareBean);
            //固定价值加油卡
            List<PreferentialBean.ActivityBean.GoodsBean.GiftsBean> fixCashBean = activityWelfareBean.gifts;
            // If the first goods item has no gifts, the gift row is hidden, giftsList is emptied
            // and selectedGiftId is cleared.
            if (fixCashBean != null && fixCashBean.size() > 0) {
                sendText.setVisibility(View.VISIBLE);
                giftsRecyclerView.setVisibility(View.VISIBLE);
                giftsList.clear();
                giftsList.addAll(activityWelfareBean.gifts);
                //显示默认选中子卡面额
                selectedGiftId = fixCashBean.get(0).id;
                //显示第一个金额选择项
                fixCashBean.get(0).ischoose = true;

                giftsAdapter.notifyDataSetChanged();
            } else {
                // INVISIBLE, unlike GONE, keeps the gift row's space, so the sheet keeps its
                // height.
                sendText.setVisibility(View.INVISIBLE);
                giftsRecyclerView.setVisibility(View.INVISIBLE);
                giftsList.clear();
                giftsAdapter.notifyDataSetChanged();
                // An empty gift id is what a purchase sends for a goods item without gifts.
                selectedGiftId = "";
            }
        }
    }

    /*显示选中商品价格*/
    public void showGoodsPrice(PreferentialBean.ActivityBean.GoodsBean activityWelfareBean) {
        moneyText.setText(activityWelfareBean.market_price);
        oldMoneyText.setText(activityWelfareBean.original_price);
        explainText.setText(activityWelfareBean.remark);
        // beneficiary_count must parse as an int, or NumberFormatException is thrown; "3" selects
        // the first hint, and "1" or "0" the second.
        int beneficiary_count = Integer.valueOf(activityWelfareBean.beneficiary_count);
        buyNowMarkerText.setText(beneficiary_count > 1 ? "支付后免费邮件发票" : "支付后前往我的-账单-填写月卡赠送信息");
    }


    /**
     * 固定价值加油卡列表
     */
    class GiftsAdapter extends BaseQuickAdapter<PreferentialBean.ActivityBean.GoodsBean.GiftsBean, BaseViewHolder> {

        public GiftsAdapter(int layoutResId, List<PreferentialBean.ActivityBean.GoodsBean.GiftsBean> data) {
            super(R.layout.item_dialog_preferential_fix, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PreferentialBean.ActivityBean.GoodsBean.GiftsBean item) {

            TextView textView = helper.getView(R.id.item_dialog_preferential_tv);
            // With the friend-phone field visible a chosen chip uses the send drawable, otherwise
            // the buy drawable; unchosen chips use one shared drawable in both modes.
            if (friendsPhoneLayout.getVisibility() == View.VISIBLE) {
                textView.setBackground(item.ischoose
                        ? context.getResources().getDrawable(R.drawable.shape_solid_preferential_send_5dp)
                        : context.getResources().getDrawable(R.drawable.shape_solid_dialog_item_preferential_5dp));
            } else {
                textView.setBackground(item.ischoose
                        ? context.getResources().getDrawable(R.drawable.shape_solid_preferential_buy_5dp)
                        : context.getResources().getDrawable(R.drawable.shape_solid_dialog_item_preferential_5dp));
            }
            textView.setTextColor(item.ischoose
                    ? ContextCompat.getColor(context, R.color.colorWhite)
                    : ContextCompat.getColor(context, R.color.colorText));
            textView.setText(item.title);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clears and then sets the flags on the selected goods item's own gift list,
                    // so the chosen gift is remembered when that goods item is tapped again.
                    for (int i = 0; i < goodsList.get(selectedGoodsIndex).gifts.size(); i++) {
                        goodsList.get(selectedGoodsIndex).gifts.get(i).ischoose = false;
                    }
                    //选中当前条目
                    goodsList.get(selectedGoodsIndex).gifts.get(helper.getLayoutPosition()).ischoose = true;

                    // mData is this adapter's list, giftsList; clearing every flag and then
                    // setting the tapped item leaves one highlighted chip.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).ischoose = false;
                    }
                    item.ischoose = true;
                    // The tapped gift's id is what the next purchase sends.
                    selectedGiftId = item.id;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 固定面值
     */
    class GoodsAdapter extends ZmListAdapter<PreferentialBean.ActivityBean.GoodsBean> {

        public GoodsAdapter(Context context, List<PreferentialBean.ActivityBean.GoodsBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_dialog_preferential;
        }

        @Override
        public void convert(ZmViewHolder helper, PreferentialBean.ActivityBean.GoodsBean item, int position) {

            TextView textView = (TextView) helper.findView(R.id.item_dialog_preferential_tv);
            if (friendsPhoneLayout.getVisibility() == View.VISIBLE) {
                textView.setBackground(item.ischoose
                        ? PreferentialDialog.this.context.getResources().getDrawable(R.drawable.shape_solid_preferential_send_5dp)
                        : PreferentialDialog.this.context.getResources().getDrawable(R.drawable.shape_solid_dialog_item_preferential_5dp));
            } else {
                textView.setBackground(item.ischoose
                        ? PreferentialDialog.this.context.getResources().getDrawable(R.drawable.shape_solid_preferential_buy_5dp)
                        : PreferentialDialog.this.context.getResources().getDrawable(R.drawable.shape_solid_dialog_item_preferential_5dp));

            }
            textView.setTextColor(item.ischoose
                    ? ContextCompat.getColor(PreferentialDialog.this.context, R.color.colorWhite)
                    : ContextCompat.getColor(PreferentialDialog.this.context, R.color.colorText));
            textView.setText(item.title);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first leaves exactly the tapped goods item chosen.
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).ischoose = false;
                    }
                    goodsList.get(position).ischoose = true;
                    /*将选中的条目记录*/
                    selectedGoodsIndex = position;
                    selectedGoods = item;
                    showGoodsPrice(item);

                    //判断子卡加油子卡的值
                    if (item.gifts != null) {
                        for (int i = 0; i < item.gifts.size(); i++) {
                            if (item.gifts.get(i).ischoose) {
                                selectedGiftId = item.gifts.get(i).id;
                            }
                        }
                    }

                    // The chips are refilled only when this goods item has gifts.
                    if (goodsList.get(position).gifts != null && goodsList.get(position).gifts.size() > 0) {
                        sendText.setVisibility(View.VISIBLE);
                        giftsRecyclerView.setVisibility(View.VISIBLE);
                        giftsList.clear();
                        giftsList.addAll(goodsList.get(position).gifts);

                        giftsAdapter.notifyDataSetChanged();

                    } else {
                        sendText.setVisibility(View.INVISIBLE);
                        giftsRecyclerView.setVisibility(View.INVISIBLE);
                        // With no gifts the id is cleared, so the purchase sends an empty gift id.
                        selectedGiftId = "";
                    }
                    // Rebinds the goods list so the highlight moves to the tapped item.
                    notifyDataSetChanged();
                }
            });
        }
    }

}
