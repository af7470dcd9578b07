package com.selsanex.toushi.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.ui.second.activity.PushProjectActivity;
import com.selsanex.toushi.ui.third.activity.RecruitActivity;
import com.selsanex.toushi.ui.third.activity.SubmitResumeActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.study.fileselectlibrary.bean.FileItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.net.NetworkManager;
import cn.melvirio.aframework.Loop;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StandInServer;

/** The discover tab's jobs (projects, recruitment, tools) and the monitor tab's, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start(0);
        System.setProperty(NetworkManager.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @After
    public void tearDown() {
        System.clearProperty(NetworkManager.SERVER_PROPERTY);
        server.stop();
    }

    /** Logs in through the server's login endpoint and stores the session as LoginActivity does. */
    private void logIn(String phone, String password) throws Exception {
        Request login = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/login")
                .post(new FormBody.Builder().add("username", phone).add("password", password).build()).build();
        String reply = new OkHttpClient().newCall(login).execute().body().string();
        ResponseParser.parseDataList(reply, UserInfoBean.class).get(0).saveUserInfo(RuntimeEnvironment.getApplication());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the screen started last, built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of a view in the first row of a list, once the list has a row. */
    private static String firstRow(Activity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        Loop.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return ((TextView) list.getChildAt(0).findViewById(textId)).getText().toString();
    }

    @Test
    public void pushProjectThenFindItInTheCommitHistory() throws Exception {
        logIn("13800000002", "pass123456");
        PushProjectActivity push = Robolectric.buildActivity(PushProjectActivity.class).setup().get();
        click(push, R.id.recurit_tv);
        assertEquals("请输入公司/机构名称/个人", ShadowToast.getTextOfLatestToast());

        type(push, R.id.name_edit_et, "绿源农业科技有限公司");
        type(push, R.id.phone_edit_et, "李经理");
        type(push, R.id.company_name_edit_et, "13900001111");
        type(push, R.id.money_find_project_intention, "有机蔬菜种植基地扩建，寻求合作资金五百万元");
        click(push, R.id.recurit_tv);
        Loop.until(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));

        click(push, R.id.tv_commit_history);
        Activity history = next(push, com.selsanex.toushi.ui.second.activity.CommitHistoryActivity.class);
        assertEquals("项目提交历史", ((TextView) history.findViewById(R.id.head_title)).getText().toString());
        assertEquals("绿源农业科技有限公司", firstRow(history, R.id.subscribe_rl, R.id.tv_reward_nick_name));
    }

    @Test
    public void postJobThenFindItInTheJobHistory() throws Exception {
        logIn("13800000001", "vip123456");
        RecruitActivity recruit = Robolectric.buildActivity(RecruitActivity.class).setup().get();
        type(recruit, R.id.company_name_edit_et, "华中数据服务有限公司");
        type(recruit, R.id.name_edit_et, "王女士");
        type(recruit, R.id.phone_edit_et, "13900002222");
        click(recruit, R.id.recurit_tv);
        Loop.until(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));

        click(recruit, R.id.tv_commit_history);
        Activity history = next(recruit, com.selsanex.toushi.ui.second.activity.CommitHistoryActivity.class);
        assertEquals("职位提交历史", ((TextView) history.findViewById(R.id.head_title)).getText().toString());
        assertEquals("华中数据服务有限公司", firstRow(history, R.id.subscribe_rl, R.id.tv_reward_nick_name));
    }

    @Test
    public void submitResumeThenFindItInTheResumeHistory() throws Exception {
        logIn("13800000002", "pass123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SubmitResumeActivity submit = Robolectric.buildActivity(SubmitResumeActivity.class,
                new Intent().putExtra("recruit_id", "2")).setup().get();
        click(submit, R.id.upload_file_ll_nocommit);
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;

        File resume = File.createTempFile("resume", ".pdf");
        Files.write(resume.toPath(), new byte[4096]);
        FileItem item = new FileItem();
        item.setName("我的简历.pdf");
        item.setPath(resume.getPath());
        item.setFileSize(resume.length());
        ArrayList<FileItem> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(submit).receiveResult(pick, 200, new Intent().putParcelableArrayListExtra("file", picked));
        Loop.until(() -> submit.findViewById(R.id.commit_image_canale_file).getVisibility() == View.VISIBLE);

        click(submit, R.id.recurit_tv);
        Loop.until(() -> "简历投递成功".equals(ShadowToast.getTextOfLatestToast()));
        click(submit, R.id.tv_commit_history);
        Activity history = next(submit, com.selsanex.toushi.ui.third.activity.ResumeHistoryActivity.class);
        assertEquals("苏州产业园区招聘招商专员", firstRow(history, R.id.subscribe_rl, R.id.tv_reward_nick_name));
    }
}
