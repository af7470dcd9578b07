/*
 * Holds the server endpoint addresses the app calls, most of them built by appending a path to one
 * base address, along with public mutable static session values and helpers that build request
 * headers and parameters. getAuthHeaders and getBaseHeaders read the stored token through SpUtils
 * each time they are called, so their output changes once logout removes it. logout clears the
 * whole store but first saves a few settings and writes them back. The non-final static fields can
 * be changed by any caller, and getPositionParams and the header builders use whatever they hold
 * at the moment of the call. The stored-user readers of UserPrefs are inherited and reachable
 * through this class.
 */
package com.selsanex.toushi.net;

import android.content.Context;
import android.provider.Settings;

import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.selsanex.toushi.modle.LoginOutMainModle;

import app.event.bus.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 服务器接口（统一管理）
 */
public final class AppConfig extends UserPrefs {

    public static int retryCount = 1;
    /**
     * Both coordinates are ints that start at 0 and can be set by any caller. getPositionParams
     * joins them latitude first, so latitude 31 and longitude 121 give "31,121", and fields never
     * set give "0,0".
     */
    public static int longitude/*经度*/, latitude/*纬度*/;
    public static int pageIndex = 1;
    public static int pageSize = 1;
    /**
     * The base ends with a slash, so each endpoint below appends a bare path with no leading
     * slash. Every constant built from it is a final String that cannot change at run time.
     */
    public static final String apiBaseUrl = "https://www.sample-api.example/api/";
    public static final String loginUrl = AppConfig.apiBaseUrl + "login";
    /**
     * Comment routes come in a first set (commentlist, comment, commentlike, commentdel) and a
     * second set ending in "new" (commentlistnew, commentnew). These are separate paths, so
     * changing a constant in one set does not affect callers of the other.
     */
    public static final String commentListUrl = AppConfig.apiBaseUrl + "portal/articles/commentlist";   //评论列表接口
    public static final String invalidCardListUrl = AppConfig.apiBaseUrl + "portal/card/invalidList";   //过期会员卡
    public static final String quasiIndexUrl = AppConfig.apiBaseUrl + "portal/profession/quasiindex";   //晋升首页
    /**
     * The explore area is spread over separate constants (explore, explore_search, explore_slide,
     * explore_list), each one its own path directly under the base.
     */
    public static final String exploreUrl = AppConfig.apiBaseUrl + "explore";   //黑马项目
    public static final String commentListNewUrl = AppConfig.apiBaseUrl + "portal/articles/commentlistnew";   //第二版评论列表接口
    public static final String messageListUrl = AppConfig.apiBaseUrl + "portal/message/messagelist";   //消息列表接口
    public static final String myCommentsUrl = AppConfig.apiBaseUrl + "portal/articles/commentmy";   //我的评论
    /**
     * The sign-in routes here and below (sms_login, third_party_login, wechat, bind_wechat,
     * register) have no "portal/" segment, unlike the content routes around them.
     */
    public static final String smsLoginUrl = AppConfig.apiBaseUrl + "sms_login"; //验证码登录
    public static final String commentUrl = AppConfig.apiBaseUrl + "comment";   //评论接口
    public static final String messageDeleteUrl = AppConfig.apiBaseUrl + "portal/message/delete";   //消息删除接口
    public static final String myCommentLikesUrl = AppConfig.apiBaseUrl + "portal/articles/commentlikemy";   //我的赞列表
    public static final String thirdPartyLoginUrl = AppConfig.apiBaseUrl + "third_party_login"; //第三方登录
    public static final String commentNewUrl = AppConfig.apiBaseUrl + "portal/articles/commentnew";   //第二版评论
    public static final String messageInfoUrl = AppConfig.apiBaseUrl + "portal/message/messageinfo";   //消息详情接口
    public static final String commentLikeUrl = AppConfig.apiBaseUrl + "portal/articles/commentlike";   //评论点赞
    public static final String wechatUrl = AppConfig.apiBaseUrl + "wechat"; //微信登录
    /**
     * sections, sectionlist and customizelist are three different paths under portal/customize, so
     * picking the wrong constant sends the request to a different route.
     */
    public static final String customizeSectionsUrl = AppConfig.apiBaseUrl + "portal/customize/sections";   //获取栏目接口（定制列表无定制）
    public static final String experienceCheckUrl = AppConfig.apiBaseUrl + "portal/card/experiencecheck";   //是否领取过体验会员
    public static final String commentDeleteUrl = AppConfig.apiBaseUrl + "portal/articles/commentdel";   //评论删除接口
    public static final String bindWechatUrl = AppConfig.apiBaseUrl + "bind_wechat"; //绑定微信
    public static final String recruitIndexUrl = AppConfig.apiBaseUrl + "portal/recruit/index";   //招聘首页
    public static final String presentListUrl = AppConfig.apiBaseUrl + "portal/order/presentlist";   //获取赠送会员信息
    public static final String discoverIndexUrl = AppConfig.apiBaseUrl + "portal/discover/index";   //发现首页
    public static final String registerUrl = AppConfig.apiBaseUrl + "register";  //注册
    public static final String recruitReadUrl = AppConfig.apiBaseUrl + "portal/recruit/read";   //招聘文章阅读
    public static final String priceGroupUrl = AppConfig.apiBaseUrl + "portal/price/group"; //增值会员价格列表分组
    public static final String spreadImageUrl = AppConfig.apiBaseUrl + "portal/company_spread/spreadImg";   //点击分销信息
    /**
     * verify_code here and sms_verify_code further down carry the same trailing note but are
     * different paths, so the two are not interchangeable.
     */
    public static final String verifyCodeUrl = AppConfig.apiBaseUrl + "verify_code"; //重置密码验证码
    public static final String recruitFavoriteUrl = AppConfig.apiBaseUrl + "portal/recruit/dofavorite";   //招聘文章收藏
    public static final String orderGroupListUrl = AppConfig.apiBaseUrl + "portal/order_group/grouplist";   //第二版团队列表
    public static final String customizeViewUrl = AppConfig.apiBaseUrl + "portal/customize/view1";   //搜索（内容列表）接口
    public static final String captchaUrl = AppConfig.apiBaseUrl + "captcha";   //图片验证码接口
    public static final String recruitCancelFavoriteUrl = AppConfig.apiBaseUrl + "portal/recruit/cancelfavorite";   //取消收藏招聘
    public static final String orderGroupAddUrl = AppConfig.apiBaseUrl + "portal/order_group/add";   //第二版添加团队
    public static final String featureIndexUrl = AppConfig.apiBaseUrl + "feature_index_new";
    public static final String captchaSmsUrl = AppConfig.apiBaseUrl + "captcha_sms";   //图形验证码登录
    public static final String addRecruitUrl = AppConfig.apiBaseUrl + "portal/recruit/addrecruit";   //招聘发布接口
    public static final String orderGroupDeleteUrl = AppConfig.apiBaseUrl + "portal/order_group/delete";   //第二版团队删除
    public static final String featureRecommendUrl = AppConfig.apiBaseUrl + "feature_recommend";
    public static final String smsVerifyCodeUrl = AppConfig.apiBaseUrl + "sms_verify_code"; //重置密码验证码
    public static final String submitRecruitUrl = AppConfig.apiBaseUrl + "portal/recruit/submitrecruit";   //我的招聘
    public static final String validCouponsUrl = AppConfig.apiBaseUrl + "portal/coupon/validcoupons";   //有效优惠券
    public static final String featureRecommendMoreUrl = AppConfig.apiBaseUrl + "feature_recommend_more";
    public static final String smsCodeUrl = AppConfig.apiBaseUrl + "sms_code";  //注册短信验证码
    /**
     * This and historyIndexV2Url hold the identical string ending in "portal/history/index", so
     * switching between them changes nothing in the request.
     */
    public static final String historyIndexUrl = AppConfig.apiBaseUrl + "portal/history/index";   //我的历史接口
    public static final String couponReceiveUrl = AppConfig.apiBaseUrl + "portal/coupon/receive";   //优惠券领取
    public static final String featureListUrl = AppConfig.apiBaseUrl + "feature_list";
    public static final String smsLoginCodeUrl = AppConfig.apiBaseUrl + "sms_login_code"; //登录短信验证码
    public static final String userFavoriteIndexUrl = AppConfig.apiBaseUrl + "portal/user_favorite/index";   //企业收藏列表
    public static final String invalidCouponListUrl = AppConfig.apiBaseUrl + "portal/coupon/invalidlist";   //无效优惠券
    public static final String featureFilterUrl = AppConfig.apiBaseUrl + "feature_filter";
    /**
     * Shares its trailing note with smsLoginCodeUrl, but the path differs ("verify_login_code"
     * versus "sms_login_code").
     */
    public static final String verifyLoginCodeUrl = AppConfig.apiBaseUrl + "verify_login_code"; //登录短信验证码
    public static final String customizeAreasUrl = AppConfig.apiBaseUrl + "portal/customize/areas";   //定制市区列表
    public static final String presentCardUrl = AppConfig.apiBaseUrl + "portal/card/presentcard";   //赠送会员
    public static final String featureProListUrl = AppConfig.apiBaseUrl + "feature_pro_list";
    public static final String bindPhoneUrl = AppConfig.apiBaseUrl + "bind_phone";
    public static final String articleSlidesUrl = AppConfig.apiBaseUrl + "portal/articles/slides"; //第二版编按
    public static final String historyCardListUrl = AppConfig.apiBaseUrl + "portal/card/historycardlist";   // 会员卡列表（历史）
    public static final String featureProFilterUrl = AppConfig.apiBaseUrl + "feature_pro_filter";
    public static final String passwordUpdateUrl = AppConfig.apiBaseUrl + "password/update"; //当前用户修改密码
    public static final String appBannerUrl = AppConfig.apiBaseUrl + "app_banner";
    public static final String recruitHistoryUrl = AppConfig.apiBaseUrl + "portal/recruit/history";   //招聘收藏列表
    public static final String featureProsUrl = AppConfig.apiBaseUrl + "feature_pros";
    public static final String baseUserUpdateUrl = AppConfig.apiBaseUrl + "portal/base_user/update"; //会员中心显示修改
    public static final String appLockToastUrl = AppConfig.apiBaseUrl + "app_lock_toast";
    public static final String clauseHistoryUrl = AppConfig.apiBaseUrl + "portal/clause/history";   //法条历史
    public static final String addAdvTipsUrl = AppConfig.apiBaseUrl + "add_adv_tips";
    public static final String customizeSectionListUrl = AppConfig.apiBaseUrl + "portal/customize/sectionlist";   //已定制栏目接口
    public static final String addInviteToastRecordUrl = AppConfig.apiBaseUrl + "add_invite_user_toast_record";
    public static final String submitHistoryUrl = AppConfig.apiBaseUrl + "portal/recruit/submithistory";   //招聘历史
    public static final String addPowerDownloadTipsUrl = AppConfig.apiBaseUrl + "add_power_download_tips";
    public static final String customizeListUrl = AppConfig.apiBaseUrl + "portal/customize/customizelist";   //已定制栏目接口(无栏目智能搜索)
    public static final String historyIndexV2Url = AppConfig.apiBaseUrl + "portal/history/index";   //我的历史接口
    public static final String lessonsVideoIndexUrl = AppConfig.apiBaseUrl + "portal/lessons_video/index";   //课程列表页接口
    public static final String priceThemeUrl = AppConfig.apiBaseUrl + "price_theme";    //专题选择列表接口
    public static final String customizeSubscribeUrl = AppConfig.apiBaseUrl + "portal/customize/subscribe";   //关键词定制
    public static final String customizeSearchBeforeUrl = AppConfig.apiBaseUrl + "portal/customize/searchbefore";   //定制之前的搜索
    public static final String lessonInfoUrl = AppConfig.apiBaseUrl + "portal/lessons_video/lesson_info";   //课程详情页接口
    public static final String inviteInfoUrl = AppConfig.apiBaseUrl + "invite_info";   //付款成功页接口（团队邀请，分销链接等信息）
    public static final String customizeUnsubscribeUrl = AppConfig.apiBaseUrl + "portal/customize/unsubscribe";   //取消关键词定制
    /**
     * Carries its version inside the path ("search_key_v2"), unlike the second-version comment
     * routes, which use a "new" suffix.
     */
    public static final String searchKeyUrl = AppConfig.apiBaseUrl + "search_key_v2";
    public static final String pushHistoryUrl = AppConfig.apiBaseUrl + "portal/push/history";   //消息中心历史推送
    public static final String inviteReceiveRewardUrl = AppConfig.apiBaseUrl + "invite_receive_reward";   //领取邀请码奖励
    public static final String customizeUpdateSectionsUrl = AppConfig.apiBaseUrl + "portal/customize/updatesections";   //更新栏目定制排序接口
    public static final String popularKeywordUrl = AppConfig.apiBaseUrl + "portal/customize/popularkeyword";   //热门关键词接口
    public static final String pushGetSetUrl = AppConfig.apiBaseUrl + "portal/push/getset";   //消息中心推送设置
    /**
     * invite_record, portal/invite/record and exchange_record share the same trailing note yet are
     * three distinct paths.
     */
    public static final String inviteRecordUrl = AppConfig.apiBaseUrl + "invite_record";   //邀请码记录
    public static final String articlesIndexUrl = AppConfig.apiBaseUrl + "portal/articles/index";   //第二版法律首页列表
    public static final String articleTagRelateUrl = AppConfig.apiBaseUrl + "portal/articles/tagrelate";   //联合阅读
    public static final String pushSetUrl = AppConfig.apiBaseUrl + "portal/push/pushset";   //消息中心推送设置更新
    public static final String inviteRewardUrl = AppConfig.apiBaseUrl + "invite_reward";   //开启页邀请码可获奖励信息
    public static final String articleSearchKeywordUrl = AppConfig.apiBaseUrl + "portal/articles/searchkeyword";   //搜索法律列表
    public static final String articleSubscribeStatusUrl = AppConfig.apiBaseUrl + "portal/articles/subscribestatus";   //用户关注状态
    public static final String professionUrl = AppConfig.apiBaseUrl + "portal/profession/profession";   //晋升详情
    public static final String featureApplyUrl = AppConfig.apiBaseUrl + "feature_apply";
    public static final String multiSearchUrl = AppConfig.apiBaseUrl + "multi_search";
    public static final String articleVipListUrl = AppConfig.apiBaseUrl + "portal/articles/viplist";   //增值会员列表
    public static final String inviteRecordPortalUrl = AppConfig.apiBaseUrl + "portal/invite/record";   //邀请码记录
    public static final String lotteryRewardsUrl = AppConfig.apiBaseUrl + "lottery_rewards";   //活动，奖品列表
    public static final String customizePushOffUrl = AppConfig.apiBaseUrl + "portal/customize/pushoff";   //定制消息推送关闭
    public static final String professionCategoryUrl = AppConfig.apiBaseUrl + "portal/profession/category";   //法律分类
    public static final String integralStoreUrl = AppConfig.apiBaseUrl + "portal/integral/store";   //积分兑换列表
    public static final String lotteryGetRewardUrl = AppConfig.apiBaseUrl + "lottery_get_reward";   //领取奖品
    public static final String customizePushOnUrl = AppConfig.apiBaseUrl + "portal/customize/pushon";   //定制消息推送打开
    public static final String professionIndexUrl = AppConfig.apiBaseUrl + "portal/profession/index";   //晋升首页
    public static final String integralRecordUrl = AppConfig.apiBaseUrl + "portal/integral/record";   //积分记录
    public static final String lotteryRecordUrl = AppConfig.apiBaseUrl + "lottery_record";   //获奖记录
    public static final String articleReadUrl = AppConfig.apiBaseUrl + "portal/articles/read";   //第二版法条详情
    public static final String customizeKeywordListUrl = AppConfig.apiBaseUrl + "portal/customize/keywordList";   //定制关键词频道信息列表
    public static final String integralTaskUrl = AppConfig.apiBaseUrl + "portal/integral/task";   //赚积分任务列表
    public static final String exchangeUrl = AppConfig.apiBaseUrl + "exchange";   //邀请码兑换接口
    public static final String appInvestmentUrl = AppConfig.apiBaseUrl + "app_investment";   //投资排行列表
    public static final String customizeMonitorKeywordUrl = AppConfig.apiBaseUrl + "portal/customize/monitorKeyword";   //监控法律列表
    public static final String integralSignInUrl = AppConfig.apiBaseUrl + "portal/integral/signin";   //签到
    public static final String exchangeRecordUrl = AppConfig.apiBaseUrl + "exchange_record";   //邀请码记录
    public static final String orderCreateUrl = AppConfig.apiBaseUrl + "portal/order/create";   //添加订单
    public static final String customizeKeywordReadUrl = AppConfig.apiBaseUrl + "portal/customize/keywordRead";   //定制关键词频道法律阅读接口
    public static final String integralExchangeUrl = AppConfig.apiBaseUrl + "portal/integral/exchange";   //积分兑换
    public static final String investmentSortUrl = AppConfig.apiBaseUrl + "investment_sort";
    public static final String priceIndexUrl = AppConfig.apiBaseUrl + "portal/price/index";   //购买首页
    public static final String customizeAddSectionUrl = AppConfig.apiBaseUrl + "portal/customize/addSection";   //定制添加频道
    public static final String integralOnlineUrl = AppConfig.apiBaseUrl + "portal/integral/online";   //获取赠送积分
    /**
     * The fantac routes use their own top-level segment under the base instead of "portal/". For
     * example, the base plus "fantac/coupon/tips" gives the tips route.
     */
    public static final String fantacCouponsListUrl = AppConfig.apiBaseUrl + "fantac/integral/couponsList";   //红包券使用列表
    public static final String priceListUrl = AppConfig.apiBaseUrl + "price_list";   //价格列表
    public static final String baseUserIndexUrl = AppConfig.apiBaseUrl + "portal/base_user/index";   //个人资料
    public static final String baseUserShowStatusUrl = AppConfig.apiBaseUrl + "portal/base_user/getshowstatus"; //会员中心是否显示
    public static final String fantacGetLinkUrl = AppConfig.apiBaseUrl + "fantac/integral/get_lnk";
    public static final String pricesUrl = AppConfig.apiBaseUrl + "prices";
    public static final String customizePopularSectionUrl = AppConfig.apiBaseUrl + "portal/customize/popularsection";   //定制热门频道接口
    public static final String mySpreadUrl = AppConfig.apiBaseUrl + "portal/company_spread/myspread";   //佣金明细
    public static final String fantacCouponTipsUrl = AppConfig.apiBaseUrl + "fantac/coupon/tips";   //联合定制提示列表
    public static final String orderQueryUrl = AppConfig.apiBaseUrl + "portal/order/orderquery";   //定制订单
    public static final String clauseReadLiveUrl = AppConfig.apiBaseUrl + "portal/clause/readlive";
    public static final String mySpreadRecordUrl = AppConfig.apiBaseUrl + "portal/company_spread/myspreadrecord";   //分销记录
    public static final String exploreSearchUrl = AppConfig.apiBaseUrl + "explore_search";   //黑马项目外部搜索
    public static final String uploadAvatarUrl = AppConfig.apiBaseUrl + "portal/upload/uploadavatar";   //上传头像
    public static final String customizeUpdateKeywordsUrl = AppConfig.apiBaseUrl + "portal/customize/updatekeywords";   //定制关键字排序接口
    public static final String addProbationVipUrl = AppConfig.apiBaseUrl + "portal/company_spread/addprobationvip";   //添加体验会员记录
    public static final String exploreSlideUrl = AppConfig.apiBaseUrl + "explore_slide";   //黑马项目外部展示
    public static final String uploadImageUrl = AppConfig.apiBaseUrl + "portal/upload/image";   //上传图片
    public static final String versionIndexUrl = AppConfig.apiBaseUrl + "portal/version/index";   // 版本更新
    public static final String mySpreadRemarkUrl = AppConfig.apiBaseUrl + "portal/company_spread/myspreadbeizhu";   //分销账户备注
    public static final String exploreListUrl = AppConfig.apiBaseUrl + "explore_list";   //黑马项目外部列表
    public static final String feedbackIndexUrl = AppConfig.apiBaseUrl + "portal/feedback/index";   //意见反馈
    public static final String advertisementIndexUrl = AppConfig.apiBaseUrl + "portal/advertisement/index";   //vip展示广告
    public static final String decOrderInfoUrl = AppConfig.apiBaseUrl + "dec_order_info";
    public static final String cancelWechatUrl = AppConfig.apiBaseUrl + "cancel_wechat"; //解除绑定微信
    public static final String orderListUrl = AppConfig.apiBaseUrl + "portal/order/orderlist";   //获取用户的订单列表
    public static final String recruitSwitchUrl = AppConfig.apiBaseUrl + "portal/version/recruitswitch";
    public static final String decAddressUrl = AppConfig.apiBaseUrl + "dec_address";   //地址列表
    public static final String indexPopAdvUrl = AppConfig.apiBaseUrl + "portal/articles/index_pop_adv";
    public static final String orderListApiUrl = AppConfig.apiBaseUrl + "order_list";   //订单列表
    public static final String getInvoiceUrl = AppConfig.apiBaseUrl + "portal/invoice/getinvoice";   //获取用户默认的发票抬头信息
    public static final String decAddAddressUrl = AppConfig.apiBaseUrl + "dec_add_address";   //增加收货地址
    public static final String indexPopAdvInsertUrl = AppConfig.apiBaseUrl + "portal/articles/index_pop_adv_insert";
    public static final String articleFavoriteUrl = AppConfig.apiBaseUrl + "portal/articles/dofavorite";   //法条收藏
    public static final String addInvoiceUrl = AppConfig.apiBaseUrl + "portal/invoice/addinvoice";   //添加发票抬头信息
    public static final String decEditAddressUrl = AppConfig.apiBaseUrl + "dec_edit_address";   //修改收货地址
    /**
     * Resolves to portal/articles/cancelfavorite, while clauseCancelFavoriteUrl resolves to
     * portal/clause/cancelfavorite. The two are different paths despite their similar names.
     */
    public static final String clauseCancelFavoriteUrlOld = AppConfig.apiBaseUrl + "portal/articles/cancelfavorite";
    public static final String updateInvoiceUrl = AppConfig.apiBaseUrl + "portal/invoice/updateinvoice";   //修改发票抬头信息
    public static final String decAddressInfoUrl = AppConfig.apiBaseUrl + "dec_address_info";   //获取会议收货地址
    public static final String articleDownloadPathUrl = AppConfig.apiBaseUrl + "portal/articles/getdownloadpath";
    public static final String orderInvoiceUrl = AppConfig.apiBaseUrl + "portal/invoice/orderinvoice";   //获取订单默认发票抬头
    public static final String decDelAddressUrl = AppConfig.apiBaseUrl + "dec_del_address";   //删除收货地址
    public static final String clauseIndexUrl = AppConfig.apiBaseUrl + "portal/clause/index";   //法条首页
    public static final String androidVersionUrl = AppConfig.apiBaseUrl + "portal/version/androidversion";
    public static final String decActivityUrl = AppConfig.apiBaseUrl + "dec_activity";   //可预约会议列表
    /**
     * Does not use apiBaseUrl. It is a full page address on the same host, outside the "api/"
     * path.
     */
    public static final String chatOnlineUrl = "https://www.sample-api.example/chat_online.html";
    public static final String userCancelAddressUrl = AppConfig.apiBaseUrl + "portal/user_address/user_cancel";   //用户删除收获地址
    public static final String clauseReadUrl = AppConfig.apiBaseUrl + "portal/clause/read";
    public static final String decOrderUrl = AppConfig.apiBaseUrl + "dec_order";   //订单列表
    public static final String clauseDofavoriteLiveUrl = AppConfig.apiBaseUrl + "portal/clause/dofavoritelive";   //法条收藏直播
    public static final String helpIndexUrl = AppConfig.apiBaseUrl + "portal/help/index";   //帮助中心列表
    public static final String decAddBenefitUrl = AppConfig.apiBaseUrl + "dec_add_benefit";   //手动补单
    /**
     * This and detailLinkUrl are the same string and end with "id=", so the caller appends the id
     * directly. For example, id 42 gives ".../portal/details/index.html?id=42".
     */
    public static final String articleDetailLinkUrl = "https://www.sample-api.example/portal/details/index.html?id=";
    public static final String detailLinkUrl = "https://www.sample-api.example/portal/details/index.html?id=";
    public static final String clauseCancelFavoriteLiveUrl = AppConfig.apiBaseUrl + "portal/clause/cancelfavoritelive";   //取消收藏法庭直播
    public static final String helpInfoUrl = AppConfig.apiBaseUrl + "portal/help/info";   //帮助中心详情
    public static final String decQueryOrderUrl = AppConfig.apiBaseUrl + "dec_query_order";
    /**
     * Same shape for another page: appending 7 gives ".../portal/details/job.html?id=7".
     * topicDetailUrl and projectDetailUrl follow the same pattern.
     */
    public static final String jobDetailUrl = "https://www.sample-api.example/portal/details/job.html?id=";
    public static final String clauseCancelFavoriteUrl = AppConfig.apiBaseUrl + "portal/clause/cancelfavorite";
    public static final String decDefaultAddressUrl = AppConfig.apiBaseUrl + "dec_default_address";   //设置默认地址
    public static final String feedbackInfoUrl = AppConfig.apiBaseUrl + "portal/feedback/info";   //意见反馈详情
    public static final String decChooseAddressUrl = AppConfig.apiBaseUrl + "dec_choose_address";   //选择地址
    public static final String topicDetailUrl = "https://www.sample-api.example/portal/details/topic.html?id=";
    public static final String clauseDetailUrl = AppConfig.apiBaseUrl + "portal/clause/forclause";   //发现法条详情
    public static final String projectDetailUrl = "https://www.sample-api.example/portal/details/project.html?id=";
    public static final String versionUpdateCancelUrl = AppConfig.apiBaseUrl + "portal/version/updatecancel";   //版本更新取消
    public static final String feedbackReplyListUrl = AppConfig.apiBaseUrl + "portal/feedback/replylist";   //意见反馈回复列表
    public static final String clauseDofavoriteUrl = AppConfig.apiBaseUrl + "portal/clause/dofavorite";   //法条收藏
    /**
     * Ends with "aid=" rather than "id=", so the appended value becomes the aid parameter.
     */
    public static final String actGoodsUrl = "https://www.sample-api.example/portal/details/actgoods.html?aid=";
    public static final String decActivityImagesUrl = AppConfig.apiBaseUrl + "dec_activity_images";
    /**
     * apiUploadCardUrl ("upload_card") sits directly under the base, while uploadCardUrl
     * ("portal/upload/uploadcard") sits under portal. These are two different routes.
     */
    public static final String apiUploadCardUrl = AppConfig.apiBaseUrl + "upload_card";
    public static final String uploadCardUrl = AppConfig.apiBaseUrl + "portal/upload/uploadcard";   //上传证书
    public static final String experienceCardUrl = AppConfig.apiBaseUrl + "portal/card/experiencecard";   //领取体验会员
    /**
     * Ends with "invite_code=", so a code is appended as is. Nothing in this class encodes it
     * first.
     */
    public static final String inviteFiveUrl = "https://www.sample-api.example/portal/details/invitefive.html?invite_code=";
    public static final String activeExperienceCardUrl = AppConfig.apiBaseUrl + "portal/card/activeexperiencecard";   //开通体验会员
    /**
     * Already complete, with its query string fixed to type=android, so no value is meant to be
     * appended.
     */
    public static final String tenImageCodeUrl = "https://www.sample-api.example/portal/details/tenimgcode.html?type=android";
    public static final String shareIndexUrl = AppConfig.apiBaseUrl + "portal/share/index";
    public static final String decPopTipsUrl = AppConfig.apiBaseUrl + "portal/tips/decpop";
    public static final String adsNewViewUrl = AppConfig.apiBaseUrl + "ads_new_view";
    public static final String tipsUrl = AppConfig.apiBaseUrl + "portal/tips/tips";
    public static final String uploadFileUrl = AppConfig.apiBaseUrl + "portal/upload/uploadfile";
    /**
     * Plain page addresses with no query part. They are used exactly as written.
     */
    public static final String experienceVipUrl = "https://www.sample-api.example/portal/details/experiencevip.html";
    public static final String groupVipUrl = "https://www.sample-api.example/portal/details/groupvip.html";
    /**
     * Non-final, so its value can be replaced. Both header builders read whatever it holds when
     * they are called and send it as XX-GeTui-CID, starting with the text shown here.
     */
    public static String gePushClientId = "gpush_cid";  // 个推 id
    public static boolean isOnNetWork;
    /** 0 while the screens load the advertisement and user state (BaseActivity.initListeners). */
    public static int adRequestState;
    /** Whether the home article list is on screen; the article feed clears it when it leaves. */
    public static boolean isArticleVisible;
    public static long timestamp;
    public static String captchaTicket = "";
    public static int pendingCount = 0;

    /**
     * 退出登录，清除登录用户信息
     */
    public static void logout(Context mContext) {
        // A null context makes the call do nothing: the token stays, no event is posted and the
        // store is left unchanged.
        if (mContext != null) {
            // The token is removed before the event is posted, so any read of "user_token" from
            // here on gets "" and both header builders send an empty XX-Token.
            SpUtils.remove(mContext, "user_token");
            //发送退出登录的事件
            EventBus.getDefault().post(new LoginOutMainModle());

            //清空存储前保留这几项设置
            boolean isNightMode = (boolean) SpUtils.get(mContext, "isboolean", false);
            // These reads must come before the clear below. Afterwards each key would fall back to
            // its default of false and the saved setting would be lost.
            boolean isCaptchaType = (boolean) SpUtils.get(mContext, "captcha_type", false);
            boolean isShowRecruitDialog = (boolean) SpUtils.get(mContext, "isShowRecruitDialog", false);
            // Wipes every stored key, including the user id, phone and end_time read by UserPrefs,
            // which then return their defaults (0, "" and so on).
            SpUtils.clear(mContext);
            SpUtils.put(mContext, "isboolean", isNightMode);
            SpUtils.put(mContext, "captcha_type", isCaptchaType);
            // Unlike the keys around it, this one is not read before the clear. It is always
            // written with the same fixed value.
            SpUtils.put(mContext, "dialog_xieyi", "xieyi2");
            SpUtils.put(mContext, "isShowRecruitDialog", isShowRecruitDialog);

            // Written explicitly, so isLoggedIn reads a stored false rather than depending on the
            // default for a missing key.
            SpUtils.put(mContext, "is_login", false);

        }
    }

    /**
     * 获取 设备唯一ID
     */
    public static String getDeviceId(Context mContext) {
        // Starts empty, so the method returns "" both for a null context and for a missing
        // setting, and never returns null.
        String android_id = "";
        if (mContext != null) {
            // Looks up the "android_id" entry through Settings.System, using the content resolver
            // of the given context.
            String data = Settings.System.getString(mContext.getContentResolver(), "android_id");
            if (data != null) android_id = data;
        }
        return android_id;
    }

    /**
     * 获取 请求头基本参数信息，添加 用户TOKEN
     */
    public static Map<String, String> getAuthHeaders(Context mContext) {
        // LinkedHashMap keeps entries in insertion order, so anything iterating the map sees the
        // headers in the order they are put here.
        Map<String, String> map = new LinkedHashMap<>();
        // Falls back to "" when no token is stored, so a logged-out request still carries the
        // header with an empty value.
        map.put("XX-Token", (String) SpUtils.get(mContext, "user_token", ""));
        map.put("XX-Device-Type", "android");
        // The only header this builder adds beyond getBaseHeaders. Its value is "" when the
        // context is null or the setting is absent.
        map.put("XX-Device-ID", getDeviceId(mContext));
        // The version comes from ToastUtils.getAppVersion and is turned into text with
        // String.valueOf.
        map.put("XX-Version", String.valueOf(ToastUtils.getAppVersion(mContext)));
        map.put("XX-GeTui-CID", gePushClientId);

        // A constant user-agent string, identical on every device regardless of its actual system.
        map.put("user-agent", "Dalvik/2.1.0 (Linux; U; Android;)");
        return map;
    }

    /**
     * 获取 基本设备信息 请求头
     */
    public static Map<String, String> getBaseHeaders(Context mContext) {
        // Builds the same keys in the same order as getAuthHeaders, except that XX-Device-ID is
        // never added here.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("XX-Token", (String) SpUtils.get(mContext, "user_token", ""));
        map.put("XX-Device-Type", "android");
        map.put("XX-Version", String.valueOf(ToastUtils.getAppVersion(mContext)));
        map.put("XX-GeTui-CID", gePushClientId);

        map.put("user-agent", "Dalvik/2.1.0 (Linux; U; Android;)");
        return map;
    }

    /**
     * 获取 经纬度数据
     */
    public static Map<String, String> getPositionParams() {
        // Needs no context. The map is created fresh on each call and holds a single entry.
        Map<String, String> parameter = new HashMap<>();
        // The coordinates are read at call time, so a later change to the static fields does not
        // affect a map that was already returned.
        parameter.put("position", latitude + "," + longitude);
        return parameter;
    }

}
