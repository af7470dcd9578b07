/*
 * Connects InvitationFriendsActivity's bound fields and its onClick handler to views. The
 * constructor looks up each id under the source view, casts it and assigns the matching activity
 * field. For the six clickable ids it also installs a DebouncingOnClickListener that forwards to
 * target.onClick, keeping those views so unbind can detach their listeners. unbind nulls every
 * field and kept view, and a second call throws IllegalStateException.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.MyGridView;

public class InvitationFriendsActivity_ViewBinding implements Unbinder{
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private InvitationFriendsActivity target;

    /**
     * The views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View viewBack;
    private View viewCopyUrl;
    private View viewReward;
    private View viewWx;
    private View viewWxCircle;
    private View viewReceive;

    /**
     * Uses the window's decor view as the search root, so every bound id must exist somewhere in
     * the activity's view tree.
     */
    @UiThread
    public InvitationFriendsActivity_ViewBinding(InvitationFriendsActivity target){
        this(target,target.getWindow().getDecorView());
    }

    /**
     * Clears target first, then nulls each bound field and removes each click listener, so neither
     * the activity nor the views keep references after unbinding.
     */
    @Override
    @CallSuper
    public void unbind(){
        InvitationFriendsActivity target=this.target;
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;

        target.back_iv=null;
        target.invitation_reward=null;
        target.invitation_friends_rule=null;
        target.invitation_count_tv=null;
        target.tv_complete_task=null;
        target.iv_complete_task=null;
        target.tv_complete_task_des=null;
        target.invitation_friends_gv=null;
        target.invitation_fiends_wx_iv=null;
        target.invitation_share_to_wx_circle=null;
        target.invitation_copy_url=null;
        target.invitation_task_ll=null;
        target.invitation_finish_task_ll=null;
        target.invitation_receive_tv=null;

        viewBack.setOnClickListener(null);
        viewBack=null;
        viewCopyUrl.setOnClickListener(null);
        viewCopyUrl=null;
        viewReward.setOnClickListener(null);
        viewReward=null;
        viewWx.setOnClickListener(null);
        viewWx=null;
        viewWxCircle.setOnClickListener(null);
        viewWxCircle=null;
        viewReceive.setOnClickListener(null);
        viewReceive=null;
    }

    /**
     * Any id missing under source makes findRequiredView or findRequiredViewAsType throw with the
     * given description, and castView throws if the view is not the named class.
     */
    @UiThread
    public InvitationFriendsActivity_ViewBinding(final InvitationFriendsActivity target,View source){
        this.target=target;
        View view;
        // Clickable views are found as a plain View and cast separately, because the same View
        // reference also receives the listener and is kept for unbind.
        view=Utils.findRequiredView(source,R.id.back_iv,"field 'back_iv' and method 'onClick'");
        target.back_iv= Utils.castView(view,R.id.back_iv,"field 'back_iv'",ImageView.class);
        viewBack=view;
        // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive before the
        // previous one is processed; every click is forwarded to the same onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        view=Utils.findRequiredView(source,R.id.invitation_reward,"field 'invitation_reward' and method 'onClick'");
        target.invitation_reward=Utils.castView(view,R.id.invitation_reward,"field 'invitation_reward'",TextView.class);
        viewReward=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        // Display-only fields are looked up and cast in one step and get no listener.
        target.invitation_friends_rule=Utils.findRequiredViewAsType(source,R.id.invitation_friends_rule,"field 'invitation_friends_rule'",TextView.class);
        target.invitation_count_tv=Utils.findRequiredViewAsType(source,R.id.invitation_count_tv,"field 'invitation_count_tv'",TextView.class);
        target.tv_complete_task=Utils.findRequiredViewAsType(source,R.id.tv_complete_task,"field 'tv_complete_task'",TextView.class);
        target.iv_complete_task=Utils.findRequiredViewAsType(source,R.id.iv_complete_task,"field 'iv_complete_task'",ImageView.class);
        target.tv_complete_task_des=Utils.findRequiredViewAsType(source,R.id.tv_complete_task_des,"field 'tv_complete_task_des'",TextView.class);
        target.invitation_friends_gv=Utils.findRequiredViewAsType(source,R.id.invitation_friends_gv,"field 'invitation_friends_gv'",MyGridView.class);
        view=Utils.findRequiredView(source,R.id.invitation_fiends_wx_iv,"field 'invitation_fiends_wx_iv' and method 'onClick'");
        target.invitation_fiends_wx_iv=Utils.castView(view,R.id.invitation_fiends_wx_iv,"field 'invitation_fiends_wx_iv'",ImageView.class);
        viewWx=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        view=Utils.findRequiredView(source,R.id.invitation_share_to_wx_circle,"field 'invitation_share_to_wx_circle' and method 'onClick'");
        target.invitation_share_to_wx_circle=Utils.castView(view,R.id.invitation_share_to_wx_circle,"field 'invitation_share_to_wx_circle'",LinearLayout.class);
        viewWxCircle=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        view=Utils.findRequiredView(source,R.id.invitation_copy_url,"field 'invitation_copy_url' and method 'onClick'");
        target.invitation_copy_url=Utils.castView(view,R.id.invitation_copy_url,"field 'invitation_copy_url'",LinearLayout.class);
        viewCopyUrl=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        // The two panels that loadInviteInfo and receiveReward toggle by has_reward are bound
        // without listeners.
        target.invitation_task_ll=Utils.findRequiredViewAsType(source,R.id.invitation_task_ll,"field 'invitation_task_ll'",LinearLayout.class);
        target.invitation_finish_task_ll=Utils.findRequiredViewAsType(source,R.id.invitation_finish_task_ll,"field 'invitation_finish_task_ll'",LinearLayout.class);
        // The receive button is the sixth clickable view; its click reaches onClick, which calls
        // receiveReward.
        view=Utils.findRequiredView(source,R.id.invitation_receive_tv,"field 'invitation_receive_tv' and method 'onClick'");
        target.invitation_receive_tv=Utils.castView(view,R.id.invitation_receive_tv,"field 'invitation_receive_tv'",TextView.class);
        viewReceive=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
    }
}
