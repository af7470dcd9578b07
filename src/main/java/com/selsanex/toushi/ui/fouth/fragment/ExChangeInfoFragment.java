/*
 * Shows an article as styled HTML in a WebView. newInstance attaches an argument bundle, and
 * onCreateView sets the content field to a fixed built-in article whenever arguments exist, then
 * hands view creation to the base class. initView wraps content with wrapHtml and loads it into
 * the WebView. loadHtml replaces the page later with any fragment wrapped the same way. The
 * webview field is filled by the matching view binder, so both loading paths need the view bound
 * first.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseFragment;

public class ExChangeInfoFragment extends BaseFragment {

    /**
     * Assigned by ExChangeInfoFragment_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Stays null when the fragment has no arguments, and concatenation in wrapHtml then puts the
     * word null into the page body.
     */
    private String content;

    /**
     * Returns a complete document whose viewport fixes layout width to the device width and turns
     * off pinch zoom.
     */
    private String wrapHtml(String html) {
        // The !important rules override inline styles inside the fragment, giving p and section
        // blocks a 30px line height and 10px top padding, while images shrink to the screen width.
        String result = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> " +
                "<style>" +
                "img{max-width: 100%; height:auto;}" +//缩放图片适配手机尺寸
                "p{line-height:30px!important;padding:10px 0 0 0!important}" +
                "section{line-height:30px!important;padding:10px 0 0 0!important}" +
                "*{margin:0px;}" +//0边距,如果间距多余的话
                "</style>" +
                "</head><body style=text-align:justify;margin:0;>" +  html + "</body></html>";
        return result;
    }

    /**
     * Fragments are recreated by the system through the no-argument constructor, so input travels
     * in the argument bundle.
     */
    public static ExChangeInfoFragment newInstance(String content) {
        ExChangeInfoFragment fragment = new ExChangeInfoFragment();
        Bundle args = new Bundle();
        args.putString("url", content);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initFragment(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // a container.
        return layoutInflater.inflate(R.layout.fragment_exchange_info, null);
    }

    @Override
    public void initView(View rootView) {
        // A null base URL leaves relative links without a base, and UTF-8 is declared so the
        // Chinese text decodes correctly.
        webview.loadDataWithBaseURL(null, wrapHtml(content), "text/html", "UTF-8", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When any arguments are present, content gets the fixed article below, whatever the
        // bundle holds.
        if (getArguments() != null) {
            content = "晨观消息：今年上半年经济数据出炉。中国城市20强榜单里，值得关注的城市有：重庆和广州、南京和天津、郑州和长沙。\n" +
                    "\n" +
                    "因为有着共同特点，它们几乎可以是城市CP了。\n" +
                    "\n" +
                    "（一）位次之争\n" +
                    "\n" +
                    "南京和重庆，都是榜单里面的“进步生”：重庆跻身前四，超过广州；南京进入前十，拉下天津。\n" +
                    "\n" +
                    "为什么会如此？\n" +
                    "\n" +
                    "答案是：国际疫情蔓延，进而影响外贸，广州、天津等是国际大循环受益者；而重庆和南京，是内陆城市，是国内大循环受益者，再加上重庆“网红城市”、南京“创新之城”，也为发展提供了新动能。\n" +
                    "\n" +
                    "这正是当下新发展格局的折射。\n" +
                    "\n" +
                    "最典型的是郑州和长沙，都在万亿俱乐部，都是中部省会城市，而且在成绩上，也是一种胶着状态。\n" +
                    "\n" +
                    "郑州和长沙的经济位次很有意思——\n" +
                    "\n" +
                    "2019年经济总量，郑州位居长沙之前，在万亿俱乐部城市排名第十五。而今年上半年，长沙以161.61亿元的优势超过郑州。\n" +
                    "\n" +
                    "不过，这一幕在去年上半年同样出现，当时长沙半年报数据优势是430.9亿元；但2019年全年，郑州最终以15亿元优势超过长沙。当然，差距不大。这也让今年两个城市经济位次多了一份关注。\n" +
                    "\n" +
                    "（二）一个问题\n" +
                    "\n" +
                    "一个问题是，郑州能再次反超吗？\n" +
                    "\n" +
                    "可以肯定的是，有过去年上半场领先、下半场被超越的教训，想必长沙看到今年上半年数据，高兴的同时，也在想着怎么保持。反过来，面对同样一幕，郑州怎么续写去年的辉煌，也肯定暗自努力。\n" +
                    "\n" +
                    "其实，这从郑州最近的两个活动、一次会议也可看出。\n" +
                    "\n" +
                    "两个活动：一个是7月20日—21日郑州市党政考察团赴上海考察学习，20日下午在上海举行的郑州市“长三角区域合作”市情推介会暨项目签约仪式，当天招商过千亿；另一个是7月29日知名浙商走进郑州，河南、郑州省市两级主要负责人亲自出席座谈会，可见重视。\n" +
                    "\n" +
                    "一次会议是郑州市委全会。7月21日结束上海考察，深夜返回郑州，22日一大早就召开郑州市委全会。会上，河南省委常委、郑州市委书记徐立毅要求“保持进位态势”，对下半年工作，“千方百计稳定产业链供应链”“加快提振消费”“盯紧项目建设、扩大投资”“稳住出口”之外，更是要求处理好“控、保、稳、进、抬、扛”六字要求中“保”与“稳”、“稳”与“进”、“进”与“抬”的关系。\n" +
                    "\n" +
                    "显然，郑州为下半场的反超在做准备。\n" +
                    "\n" +
                    "（三）两大引擎\n" +
                    "\n" +
                    "细看半年报成绩单，关键两大块：企业投资，基础建设。这些恰恰都是正在全力打造高水平高质量发展增长极的郑州优势。\n" +
                    "\n" +
                    "从新发展格局来看，近期中央经济工作会议提出加快形成以国内大循环为主体、国内国际双循环相互促进的新发展格局，那么具备“枢纽+交通+人口资源”优势的郑州，必然是受益者。\n" +
                    "\n" +
                    "而郑州也做好了准备，把电子信息作为“一号”产业来抓，进一步加大对重点企业的扶持力度；深度对接、研究长三角、珠三角、京津冀等产业发展趋势，做好先进理念借鉴、产业转移承接。\n" +
                    "\n" +
                    "从基础建设来看，郑州正在加快国家中心城市建设，抢抓中部崛起、黄河战略机遇，全力打造国际综合交通枢纽和开放门户、国家先进制造业基地、国家历史文化名城、黄河流域生态保护和高质量发展核心示范区。\n" +
                    "\n" +
                    "显然，作为一个加速发展的城市，郑州对“两新一重”，即新型基础设施建设，新型城镇化建设，交通、水利等重大工程建设，具有现实的需求。可以说，既满足当下，又利于长远。\n" +
                    "\n" +
                    "（四）期待辉煌\n" +
                    "\n" +
                    "事实上，郑州在承接产业转移优势，在“两新一重”建设上的优势，上半年的成绩单中也有体现。\n" +
                    "\n" +
                    "来自郑州市统计局的数据显示，上半年郑州地铁和新基建投资增长72.6%，产业投资增长16.2%。阿里、海康、紫光、浪潮、哈工大机器人、鲲鹏生态创新中心等高质量产业项目不断落地。\n" +
                    "\n" +
                    "郑州高新技术产业投资增长138.4%。其中，计算机及办公设备制造业增长887%，信息传输、软件和信息技术服务业增长325.9%，电子及通信设备制造业增长141.1%，医疗仪器设备及仪器仪表制造业增长138.5%。\n" +
                    "\n" +
                    "外贸进出口方面，上半年，郑州市进出口总额完成1583.5亿元，增长13.7%，总量和增速均居中部省会城市第1位。\n" +
                    "\n" +
                    "从区域发展来看，河南省委、省政府赋予郑州“在全省发挥更大辐射带动作用、在全国同类城市竞争中形成更多比较优势、在国际上赢得更大影响力”的“三个在”目标，显然会有更大的支持。\n" +
                    "\n" +
                    "那么，郑州和长沙经济位次能否重演去年一幕，拭目以待。";
        }
        // content is assigned before this call so it is in place before the base class sets up the
        // view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Call only while the view is bound, since webview is null otherwise.
     */
    public void loadHtml(String html) {
        webview.loadDataWithBaseURL(null, wrapHtml(html), "text/html", "UTF-8", null);
    }
}
