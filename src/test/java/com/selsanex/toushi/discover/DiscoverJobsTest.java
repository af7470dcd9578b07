/*
 * Runs the discover tab's project, recruitment and tools screens and the monitor tab's keyword
 * screens end to end against the ServerRule server. A test usually logs in over HTTP and stores
 * the session with saveUserInfo, builds an activity with Robolectric, then fills and clicks its
 * views. It follows the intents a screen starts with next, which rebuilds the started screen from
 * that intent. Lists are read through rows, which forces a layout because RecyclerView creates no
 * row views until laid out. Results are checked through view text, toasts, the server's request
 * log, activity results and SpUtils values, with Loop.until wherever the answer comes back
 * asynchronously.
 */
package com.selsanex.toushi.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.MainActivity;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.monitor.activity.SearchMonitorActivity;
import com.selsanex.toushi.ui.second.activity.ProjectInfoActivity;
import com.selsanex.toushi.ui.second.activity.PushProjectActivity;
import com.selsanex.toushi.ui.third.ToolsSearchActivity;
import com.selsanex.toushi.ui.third.ToolsSearchResultActivity;
import com.selsanex.toushi.ui.third.activity.CompanyInfoActivity;
import com.selsanex.toushi.ui.third.activity.ProjectActivity;
import com.selsanex.toushi.ui.third.activity.RecruitInfoActivity;
import com.selsanex.toushi.ui.third.activity.RecruitListActivity;
import com.selsanex.toushi.ui.third.activity.SearchRecuritActivity;
import com.selsanex.toushi.ui.third.activity.SearchRecuritResultActivity;
import com.selsanex.toushi.ui.third.activity.RecruitActivity;
import com.selsanex.toushi.ui.third.activity.SubmitResumeActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.study.fileselectlibrary.bean.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.melvirio.aframework.Loop;
import cn.melvirio.aframework.response.SpUtils;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ServerRule;

/** The discover tab's jobs (projects, recruitment, tools) and the monitor tab's, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    /**
     * Each test gets its own server from the rule, and its port and request log are used
     * throughout.
     */
    @org.junit.Rule

    public final ServerRule server = new ServerRule();

    /** Logs in through the server's login endpoint and stores the session as LoginActivity does. */
    private void logIn(String phone, String password) throws Exception {
        // Posts the login form straight to the rule's server on loopback, without going through
        // the app's login screen.
        Request login = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/login")
                .post(new FormBody.Builder().add("username", phone).add("password", password).build()).build();
        String reply = new OkHttpClient().newCall(login).execute().body().string();
        // The first user in the reply's data list is saved into the application, so screens built
        // afterwards run as that user. A reply with no users would make get(0) throw.
        ResponseParser.parseDataList(reply, UserInfoBean.class).get(0).saveUserInfo(RuntimeEnvironment.getApplication());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types text into the field whose hint asks for it, as a user who follows the hints. */
    private static void fill(View root, String hint, String text) {
        // Walks the view tree depth first and fills every EditText whose hint matches. Fields are
        // found by their visible hint rather than by id, and two fields sharing a hint would both
        // be filled.
        if (root instanceof EditText && hint.contentEquals(((EditText) root).getHint())) ((EditText) root).setText(text);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) fill(((ViewGroup) root).getChildAt(i), hint, text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as toasts, dialogs or
        // started activities, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the screen started last, built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the next started intent, so two calls in a row look at two different starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the same intent hands the started screen its extras, such as an id.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The rows of a list once it has some, laid out. */
    private static RecyclerView rows(View root, int listId) {
        Loop.until(() -> {
            RecyclerView list = root.findViewById(listId);
            // The list may not exist yet, for instance while a tab's content is still being
            // created, so a missing view just means waiting longer.
            if (list == null) return false;
            // A RecyclerView only creates row views during layout, so each check measures and lays
            // the list out at 1080 by 1920 before counting its children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return root.findViewById(listId);
    }

    /** The text of a view in a row of a list. */
    private static String row(View root, int listId, int index, int textId) {
        // index counts laid-out child views, not adapter positions.
        return ((TextView) rows(root, listId).getChildAt(index).findViewById(textId)).getText().toString();
    }

    private static String firstRow(Activity activity, int listId, int textId) {
        // Searches from the decor view so lists inside fragments are found too.
        return row(activity.getWindow().getDecorView(), listId, 0, textId);
    }

    @Test
    public void pushProjectThenFindItInTheCommitHistory() throws Exception {
        logIn("13800000002", "pass123456");
        PushProjectActivity push = Robolectric.buildActivity(PushProjectActivity.class).setup().get();
        click(push, R.id.recurit_tv);
        // Submitting the empty form toasts the first field's hint.
        assertEquals("请输入公司/机构名称/个人", ShadowToast.getTextOfLatestToast());

        View form = push.getWindow().getDecorView();
        fill(form, "请输入公司/机构名称/个人", "绿源农业科技有限公司");
        fill(form, "请输入联系人", "李经理");
        fill(form, "请输入联系电话", "13900001111");
        // The view with id company_name_edit_et is the phone-typed field, which is why this form
        // is filled by hint.
        assertEquals(InputType.TYPE_CLASS_PHONE, ((EditText) push.findViewById(R.id.company_name_edit_et)).getInputType());
        // The project description field is reached by its id.
        type(push, R.id.money_find_project_intention, "有机蔬菜种植基地扩建，寻求合作资金五百万元");
        click(push, R.id.recurit_tv);
        // The server's acceptance comes back as a toast, so the test waits for it before opening
        // the history.
        Loop.until(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));

        click(push, R.id.tv_commit_history);
        Activity history = next(push, com.selsanex.toushi.ui.second.activity.CommitHistoryActivity.class);
        assertEquals("项目提交历史", ((TextView) history.findViewById(R.id.head_title)).getText().toString());
        // The history screen loads the user's submissions and lists the new company first.
        assertEquals("绿源农业科技有限公司", firstRow(history, R.id.subscribe_rl, R.id.tv_reward_nick_name));
    }

    @Test
    public void projectOrJobPictureFromTheAlbumOrTheCameraIsUploadedAndTheUsersPictureKept() throws Exception {
        logIn("13800000002", "pass123456");
        // A real 40 by 30 PNG is written to external storage for the file pick. The same bytes are
        // served for the gallery content Uri through the shadow content resolver.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "site-photo.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] png = Files.readAllBytes(photo.toPath());
        android.net.Uri gallery = android.net.Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(gallery, () -> new java.io.ByteArrayInputStream(png));
        // Three runs: a file Uri and a content Uri picked from the album on the project form, and
        // null as the result data of a camera shot on the job form.
        android.net.Uri[] picks = {android.net.Uri.fromFile(photo), gallery, null};
        for (int i = 0; i < picks.length; i++) {
            Class<? extends Activity> screen = picks[i] == null ? RecruitActivity.class : PushProjectActivity.class;
            org.robolectric.android.controller.ActivityController<? extends Activity> form = Robolectric.buildActivity(screen).setup();
            click(form.get(), R.id.upload_image_ll_nocommit);
            ShadowDialog.getLatestDialog().findViewById(picks[i] == null ? R.id.tv_upload_from_camera : R.id.tv_upload_from_album).performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(form.get()).getNextStartedActivityForResult();
            if (picks[i] == null) {
                // The camera intent names its output as a content Uri. Before reporting the
                // result, the test writes the PNG into the external cache under that Uri's last
                // path segment, as the camera would.
                android.net.Uri output = asked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                assertEquals("content", output.getScheme());
                // The camera writes its picture where the Uri points (the shared external cache).
                Files.write(new File(form.get().getExternalCacheDir(), output.getLastPathSegment()).toPath(), png);
            }
            shadowOf(form.get()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picks[i]));
            // i changes, so the count goes into its own variable for the lambda. The upload count
            // in the log is cumulative, so run 3 waits for three "upload/uploadcard" lines.
            int uploads = i + 1;
            Loop.until(() -> server.log().stream().filter(l -> l.contains("upload/uploadcard")).count() == uploads);
            // Each form is paused, stopped and destroyed before the next run builds its own.
            form.pause().stop().destroy();
        }
        // The user's picked file still holds its original bytes, so the upload path never writes
        // over the source picture.
        org.junit.Assert.assertArrayEquals(png, Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void postJobThenFindItInTheJobHistory() throws Exception {
        // Logs in as the other test user, and the job form is filled by id.
        logIn("13800000001", "vip123456");
        RecruitActivity recruit = Robolectric.buildActivity(RecruitActivity.class).setup().get();
        type(recruit, R.id.company_name_edit_et, "华中数据服务有限公司");
        type(recruit, R.id.name_edit_et, "王女士");
        type(recruit, R.id.phone_edit_et, "13900002222");
        click(recruit, R.id.recurit_tv);
        Loop.until(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));

        click(recruit, R.id.tv_commit_history);
        Activity history = next(recruit, com.selsanex.toushi.ui.second.activity.CommitHistoryActivity.class);
        // The same history activity serves jobs, and here it is titled for jobs because the
        // recruit screen started it.
        assertEquals("职位提交历史", ((TextView) history.findViewById(R.id.head_title)).getText().toString());
        assertEquals("华中数据服务有限公司", firstRow(history, R.id.subscribe_rl, R.id.tv_reward_nick_name));
    }

    /** Logs in, opens the resume screen for job 2 and picks a file of the given bytes, uploaded. */
    private SubmitResumeActivity resumePicked(byte[] pdf) throws Exception {
        logIn("13800000002", "pass123456");
        // Both storage permissions are granted to the application before the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SubmitResumeActivity submit = Robolectric.buildActivity(SubmitResumeActivity.class,
                new Intent().putExtra("recruit_id", "2")).setup().get();
        click(submit, R.id.upload_file_ll_nocommit);
        // The upload click starts a picker for a result, and its intent is reused to deliver the
        // pick.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;

        File resume = File.createTempFile("resume", ".pdf");
        Files.write(resume.toPath(), pdf);
        // The pick is described as a FileItem with the display name, path and size of the temp
        // file.
        FileItem item = new FileItem();
        item.setName("我的简历.pdf");
        item.setPath(resume.getPath());
        item.setFileSize(resume.length());
        ArrayList<FileItem> picked = new ArrayList<>();
        picked.add(item);
        // The picker answers with result code 200 rather than RESULT_OK, with the chosen items
        // under the "file" extra.
        shadowOf(submit).receiveResult(pick, 200, new Intent().putParcelableArrayListExtra("file", picked));
        // The cancel icon becomes visible once the file is taken, which marks the pick as done.
        Loop.until(() -> submit.findViewById(R.id.commit_image_canale_file).getVisibility() == View.VISIBLE);
        return submit;
    }

    @Test
    public void submitResumeThenFindItInTheResumeHistory() throws Exception {
        byte[] pdf = new byte[4096];
        // A 4096-byte file whose first 12 bytes are a PDF header, encoded as ISO-8859-1 so each
        // character is one byte. The rest of the file stays zero.
        System.arraycopy("%PDF-1.4\n%\u00e2\u00e3".getBytes(StandardCharsets.ISO_8859_1), 0, pdf, 0, 12);
        SubmitResumeActivity submit = resumePicked(pdf);
        click(submit, R.id.recurit_tv);
        // Submitting the uploaded resume toasts success, and the resume history then lists job 2's
        // title first.
        Loop.until(() -> "简历投递成功".equals(ShadowToast.getTextOfLatestToast()));
        click(submit, R.id.tv_commit_history);
        Activity history = next(submit, com.selsanex.toushi.ui.third.activity.ResumeHistoryActivity.class);
        assertEquals("苏州产业园区招聘招商专员", firstRow(history, R.id.subscribe_rl, R.id.tv_reward_nick_name));
        // The server keeps the file under the URL the upload answered.
        OkHttpClient http = new OkHttpClient();
        // Reads the history directly from the server, using the app's own auth headers, to get the
        // stored resume_url.
        Request sent = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/portal/recruit/submithistory")
                .headers(Headers.of(AppConfig.getAuthHeaders(submit))).build();
        String url = JSON.parseObject(http.newCall(sent).execute().body().string()).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("resume_url");
        // Downloading that URL must give back exactly the bytes the test wrote, byte for byte.
        assertArrayEquals(pdf, http.newCall(new Request.Builder().url(url).build()).execute().body().bytes());
    }

    @Test
    public void aCancelledResumeIsNotSubmitted() throws Exception {
        SubmitResumeActivity submit = resumePicked(new byte[4096]);
        // Cancelling clears the picked file, so submitting afterwards only toasts the prompt to
        // choose a file.
        click(submit, R.id.commit_image_canale_file);
        click(submit, R.id.recurit_tv);
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void discoverTabShowsTheServersTabs() throws Exception {
        logIn("13800000002", "pass123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_third);
        TabLayout tabs = main.findViewById(R.id.merge_tab);
        // The tab titles come from the server, so the test waits until both tabs exist. Projects
        // come before recruitment.
        Loop.until(() -> tabs.getTabCount() == 2);
        assertEquals("项目", tabs.getTabAt(0).getText());
        assertEquals("招聘", tabs.getTabAt(1).getText());
    }

    @Test
    public void projectScreenListsProjectsThenFundingNeeds() {
        ProjectActivity screen = Robolectric.buildActivity(ProjectActivity.class).setup().get();
        // Works without a login, and the first row is the first project.
        assertEquals("新能源汽车零部件产业园招商", firstRow(screen, R.id.subscribe_rl, R.id.follow_project_title));
        click(screen, R.id.tv_find_money);
        // The funding button reloads the same list with funding needs. The old rows stay laid out
        // until the reply lands, so the test polls the first title instead of reading it once.
        Loop.until(() -> "医疗器械研发企业寻求A轮融资".equals(firstRow(screen, R.id.subscribe_rl, R.id.follow_project_title)));
    }

    @Test
    public void projectDetailShowsTheProjectAndReportsTheNewFavourite() throws Exception {
        logIn("13800000002", "pass123456");
        ProjectInfoActivity info = Robolectric.buildActivity(ProjectInfoActivity.class, new Intent().putExtra("id", "3")).setup().get();
        TextView title = info.findViewById(R.id.project_info_title);
        Loop.until(() -> "医疗器械研发企业寻求A轮融资".equals(title.getText().toString()));
        // Favouriting sends a request and toasts success once the server answers.
        click(info, R.id.project_info_collect);
        Loop.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(info, R.id.back_iv);
        // Going back finishes with result code 102 and "isfacorite" set to "1", so the calling
        // screen learns the project is now a favourite.
        assertEquals(102, shadowOf(info).getResultCode());
        assertEquals("1", shadowOf(info).getResultIntent().getStringExtra("isfacorite"));
    }

    @Test
    public void aRemovedProjectOrJobShowsTheServerMessageAndKeepsTheUserLoggedIn() throws Exception {
        logIn("13800000002", "pass123456");
        Robolectric.buildActivity(ProjectInfoActivity.class, new Intent().putExtra("id", "999")).setup();
        // An unknown id gets the server's not-found message as a toast, for projects and for jobs
        // alike.
        Loop.until(() -> "项目不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        Robolectric.buildActivity(RecruitInfoActivity.class, new Intent().putExtra("id", "999")).setup();
        Loop.until(() -> "职位不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        // The error reply does not log the user out.
        assertTrue(com.selsanex.toushi.net.UserPrefs.isLoggedIn());
    }

    @Test
    public void recruitScreenListsJobsAndKeepsAFavourite() throws Exception {
        logIn("13800000002", "pass123456");
        RecruitListActivity screen = Robolectric.buildActivity(RecruitListActivity.class).setup().get();
        // The title text carries surrounding whitespace, hence trim. The second field is the job's
        // status label.
        assertEquals("郑州市某投资集团招聘投资经理", firstRow(screen, R.id.subscribe_rl, R.id.artical_tv_title).trim());
        assertEquals("进行中", firstRow(screen, R.id.subscribe_rl, R.id.artical_tv_type2));
        // The favourite icon on the second row is clicked directly, without opening the job.
        rows(screen.getWindow().getDecorView(), R.id.subscribe_rl).getChildAt(1).findViewById(R.id.recurit_collect_iv).performClick();
        Loop.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A refresh of the recruit list after a later page was asked for starts again from the first page. */
    @Test
    public void recruitListRefreshedAfterALaterPageShowsTheFirstPageAgain() throws Exception {
        logIn("13800000002", "pass123456");
        org.robolectric.android.controller.ActivityController<RecruitListActivity> controller = Robolectric.buildActivity(RecruitListActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        // The first page holds three jobs.
        assertEquals(3, rows(root, R.id.subscribe_rl).getAdapter().getItemCount());
        // The whole window is laid out so the refresh layout has a size for the drag to act on.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View refresh = root.findViewById(R.id.mSmartRefreshLayout1);
        com.selsanex.toushi.widget.ListsAndWidgetsTest.drag(refresh, 900, 100);
        // The drag makes a second recruit/index request, for a later page.
        Loop.until(() -> server.log().stream().filter(l -> l.contains("recruit/index")).count() == 2);
        // Posting RecruitListRefreshModel on the event bus makes a third request. The list then
        // shows the first page's first job again rather than the later page.
        app.event.bus.EventBus.getInstance().post(new com.selsanex.toushi.modle.RecruitListRefreshModel());
        Loop.until(() -> server.log().stream().filter(l -> l.contains("recruit/index")).count() == 3);
        assertEquals("郑州市某投资集团招聘投资经理", row(root, R.id.subscribe_rl, 0, R.id.artical_tv_title).trim());
        controller.pause().stop().destroy();
    }

    @Test
    public void firstJobOpensAfterTheNoticeIsAccepted() throws Exception {
        logIn("13800000002", "pass123456");
        RecruitListActivity screen = Robolectric.buildActivity(RecruitListActivity.class).setup().get();
        // The first tap on a job shows a notice dialog instead of opening the job.
        rows(screen.getWindow().getDecorView(), R.id.subscribe_rl).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.recruit_dialog_agree).performClick();
        // Agreeing starts the detail screen for job 1 and stores true under "isShowRecruitDialog".
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        assertEquals(true, SpUtils.get(screen, "isShowRecruitDialog", false));
    }

    @Test
    public void jobDetailLeadsToTheCompanyProfile() throws Exception {
        logIn("13800000002", "pass123456");
        RecruitInfoActivity info = Robolectric.buildActivity(RecruitInfoActivity.class, new Intent().putExtra("id", "2")).setup().get();
        TextView title = info.findViewById(R.id.artical_tv_title);
        // The detail loads asynchronously, so the test waits for job 2's title.
        Loop.until(() -> "苏州产业园区招聘招商专员".equals(title.getText().toString()));
        // The company name link opens the company profile, which is rebuilt here from the started
        // intent.
        click(info, R.id.recurit_info_tv_company);
        CompanyInfoActivity company = next(info, CompanyInfoActivity.class);
        assertEquals("苏州产业园发展有限公司", ((TextView) company.findViewById(R.id.company_info_title)).getText().toString());
    }

    @Test
    public void recruitSearchListsOnlyMatchingJobs() {
        SearchRecuritActivity search = Robolectric.buildActivity(SearchRecuritActivity.class).setup().get();
        type(search, R.id.edittext_search, "律师");
        click(search, R.id.tv_search);
        SearchRecuritResultActivity result = next(search, SearchRecuritResultActivity.class);
        RecyclerView list = rows(result.getWindow().getDecorView(), R.id.subscribe_rl);
        // The result list has a single row, the only job matching the keyword.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("某律师事务所招聘投融资律师", firstRow(result, R.id.subscribe_rl, R.id.artical_tv_title));
    }

    @Test
    public void toolsTabOpensTheArticlesOfATool() throws Exception {
        logIn("13800000002", "pass123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // selectToolsTab switches to the tools tab directly instead of through a click.
        main.selectToolsTab();
        View root = main.getWindow().getDecorView();
        RecyclerView tools = rows(root, R.id.right_recycle_view);
        // The fifth laid-out tool row opens that tool's articles, in a screen titled with the
        // tool's name.
        tools.getChildAt(4).performClick();
        ToolsSearchResultActivity articles = next(main, ToolsSearchResultActivity.class);
        assertEquals("科技型中小企业补贴", ((TextView) articles.findViewById(R.id.head_title)).getText().toString());
        assertEquals("2024年科技型中小企业技术创新资金申报指南", firstRow(articles, R.id.recyclerView, R.id.artical_tv_title));
    }

    @Test
    public void toolsSearchFindsATool() {
        ToolsSearchActivity search = Robolectric.buildActivity(ToolsSearchActivity.class).setup().get();
        type(search, R.id.edittext_search, "高新");
        click(search, R.id.tv_search);
        // Tool search shows its results in the same screen, with no new activity started.
        assertEquals("高新技术企业认定", firstRow(search, R.id.recyclerView, R.id.tv_title));
    }

    /** With no keywords yet, the tab offers "添加监控词" and the hot searches, and the entry opens the keyword screen. */
    @Test
    public void monitorTabWithoutKeywordsOffersToAddOne() throws Exception {
        logIn("13800000002", "pass123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_monitor);
        View root = main.getWindow().getDecorView();
        TextView add = root.findViewById(R.id.widget_no_tv);
        // The edit button is hidden while there are no keywords, and the test waits for that state
        // before reading the prompt.
        Loop.until(() -> !root.findViewById(R.id.monitor_edit_tv).isShown());
        assertEquals("添加监控词", add.getText().toString());
        assertTrue(add.isShown() && root.findViewById(R.id.all_search_listview).isShown());
        assertFalse(root.findViewById(R.id.monitor_no_data_refresh).isShown());
        add.performClick();
        // The add entry starts the keyword screen for a result.
        assertEquals(SearchMonitorActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void keywordAddedFromTheMonitorTabShowsThereAndADeleteKeepsIt() throws Exception {
        logIn("13800000002", "pass123456");
        // Opened with next_type 2, the keyword screen finishes itself once the keyword is saved,
        // so the test waits for isFinishing.
        org.robolectric.android.controller.ActivityController<SearchMonitorActivity> add = Robolectric.buildActivity(SearchMonitorActivity.class, new Intent().putExtra("next_type", 2)).setup();
        type(add.get(), R.id.edittext_search, "河南");
        click(add.get(), R.id.tv_search);
        Loop.until(add.get()::isFinishing);
        add.pause().stop().destroy();
        // A freshly built MainActivity shows the saved keyword in the first row of the monitor
        // tab.
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        click(home.get(), R.id.main_tab_monitor);
        View root = home.get().getWindow().getDecorView();
        Loop.until(() -> "河南".equals(row(root, R.id.monitor_font_rl, 0, R.id.my_subscribe_tv_name)));
        // The row after the only keyword opens the keyword screen for a result, and the test
        // builds that screen from the intent it started.
        rows(root, R.id.monitor_font_rl).getChildAt(1).performClick();
        add = Robolectric.buildActivity(SearchMonitorActivity.class, shadowOf(home.get()).getNextStartedActivityForResult().intent).setup();
        type(add.get(), R.id.edittext_search, "新能源");
        click(add.get(), R.id.tv_search);
        Loop.until(add.get()::isFinishing);
        add.pause().stop().destroy();
        // Three rows are laid out once the second keyword is in, with the new keyword second.
        Loop.until(() -> rows(root, R.id.monitor_font_rl).getChildCount() == 3);
        assertEquals("新能源", row(root, R.id.monitor_font_rl, 1, R.id.my_subscribe_tv_name));
        click(home.get(), R.id.monitor_edit_tv);
        // In edit mode each keyword row has a remove icon. Removing the first sends an
        // updatekeywords request, and the test waits for the log line showing status 200.
        rows(root, R.id.monitor_font_rl).getChildAt(0).findViewById(R.id.my_subscribe_addorreduce_iv).performClick();
        Loop.until(() -> server.log().stream().anyMatch(l -> l.contains("updatekeywords -> 200")));
        home.pause().stop().destroy();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_monitor);
        // Another fresh MainActivity shows the remaining keyword first, so the removal was kept by
        // the server.
        Loop.until(() -> "新能源".equals(row(main.getWindow().getDecorView(), R.id.monitor_font_rl, 0, R.id.my_subscribe_tv_name)));
    }

    @Test
    public void deletingTheKeywordWithTheLastNewsKeepsTheOtherKeywordsManageable() throws Exception {
        logIn("13800000002", "pass123456");
        org.robolectric.android.controller.ActivityController<SearchMonitorActivity> add = Robolectric.buildActivity(SearchMonitorActivity.class, new Intent().putExtra("next_type", 2)).setup();
        for (String keyword : new String[]{"河南", "专精特新"}) {
            type(add.get(), R.id.edittext_search, keyword);
            click(add.get(), R.id.tv_search);
            // Each save toasts a confirmation naming the keyword, and the test waits for it before
            // typing the next keyword.
            Loop.until(() -> ("设置成功，将收到" + keyword + ",消息监控").equals(ShadowToast.getTextOfLatestToast()));
        }
        add.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_monitor);
        View root = main.getWindow().getDecorView();
        // The news list's first item belongs to the first keyword.
        Loop.until(() -> "河南".equals(row(root, R.id.monitor_dynamic_rl, 0, R.id.item_monitor_dynamic_title)));
        click(main, R.id.monitor_edit_tv);
        // Removing the keyword that holds the news shown leaves the other keyword first. The edit
        // button stays shown, and the no-data refresh view appears in place of the news.
        rows(root, R.id.monitor_font_rl).getChildAt(0).findViewById(R.id.my_subscribe_addorreduce_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("专精特新", row(root, R.id.monitor_font_rl, 0, R.id.my_subscribe_tv_name));
        assertTrue(root.findViewById(R.id.monitor_edit_tv).isShown());
        assertTrue(root.findViewById(R.id.monitor_no_data_refresh).isShown());
    }

    @Test
    public void monitoredKeywordsShowTheirNewsUntilTheFreeQuotaAsksForVip() throws Exception {
        logIn("13800000002", "pass123456");
        SearchMonitorActivity add = Robolectric.buildActivity(SearchMonitorActivity.class, new Intent().putExtra("next_type", 2)).setup().get();
        for (String keyword : new String[]{"河南", "新能源"}) {
            type(add, R.id.edittext_search, keyword);
            click(add, R.id.tv_search);
            Loop.until(() -> ("设置成功，将收到" + keyword + ",消息监控").equals(ShadowToast.getTextOfLatestToast()));
        }
        type(add, R.id.edittext_search, "产业园");
        click(add, R.id.tv_search);
        // The third keyword goes over a free quota of two. Instead of a toast, a dialog appears
        // asking for VIP, with a button to open it.
        Loop.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("开通VIP，解锁更多监控", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.push_read_limit_count_tv)).getText().toString());
        assertEquals("立即开通", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.push_read_limit_confrim_tv)).getText().toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_monitor);
        View root = main.getWindow().getDecorView();
        // Both saved keywords appear in order on the monitor tab, and the news row for the first
        // keyword shows a count of 2.
        Loop.until(() -> "河南".equals(row(root, R.id.monitor_font_rl, 0, R.id.my_subscribe_tv_name)));
        assertEquals("新能源", row(root, R.id.monitor_font_rl, 1, R.id.my_subscribe_tv_name));
        assertEquals("河南", row(root, R.id.monitor_dynamic_rl, 0, R.id.item_monitor_dynamic_title));
        assertEquals("2", row(root, R.id.monitor_dynamic_rl, 0, R.id.item_monitor_dynamic_count));
    }
}
