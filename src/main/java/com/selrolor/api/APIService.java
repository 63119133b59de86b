/*
 * Builds one shared Retrofit client at class load and exposes the backend's endpoints as static
 * methods, each of which hands a parameter map to a RetrofitRequest proxy and returns its rx
 * Observable unchanged. The server URL and media id are read from the app settings once, in static
 * initialisers. The proxy is created from retrofit() during that same initialisation, so field
 * order matters. Every request passes through the OkHttp client from genericClient(), whose
 * interceptor adds the API version, media id, current session id, a stored client string and fixed
 * User-Agent and Content-type headers. Gson turns each response body into the declared response
 * class, and no request is sent until a caller subscribes.
 */
package com.selrolor.api;

import com.selrolor.BuildConfig;
import com.selrolor.bean.ui.ShareBean;
import com.selrolor.preference_config.PreferenceUtil;
import com.selrolor.resp.ActivityDetailResp;
import com.selrolor.resp.ActivityListResp;
import com.selrolor.resp.ActivityTermsResp;
import com.selrolor.resp.AgentGradesRes;
import com.selrolor.resp.AnswerResp;
import com.selrolor.resp.BalanceOverAllResp;
import com.selrolor.resp.BillsHistoryResp;
import com.selrolor.resp.BundleCoursesResp;
import com.selrolor.resp.BundleDetailResp;
import com.selrolor.resp.ChannelListResp;
import com.selrolor.resp.CollectionListResp;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.CommunityDetailResp;
import com.selrolor.resp.CommunityMemsRes;
import com.selrolor.resp.CommunityPostResp;
import com.selrolor.resp.CommunityRoleRes;
import com.selrolor.resp.CourseByidsListResp;
import com.selrolor.resp.CourseDetailResp;
import com.selrolor.resp.CourseListResp;
import com.selrolor.resp.DonateResp;
import com.selrolor.resp.FananceBillsResp;
import com.selrolor.resp.GoogleCoinSettingResp;
import com.selrolor.resp.HomePageResp;
import com.selrolor.resp.LatestSearchlResp;
import com.selrolor.resp.LiveListResp;
import com.selrolor.resp.LiveLiveResp;
import com.selrolor.resp.LiveRewardRankResp;
import com.selrolor.resp.LiveShareRankResp;
import com.selrolor.resp.LiveVisitResp;
import com.selrolor.resp.LiveVmsgsResp;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.MyActivityResp;
import com.selrolor.resp.PosterShareResp;
import com.selrolor.resp.PreTradeResp;
import com.selrolor.resp.PresentDetailResp;
import com.selrolor.resp.PromotionUrlAppResp;
import com.selrolor.resp.QuestionBean;
import com.selrolor.resp.QuestionDetailResp;
import com.selrolor.resp.QuestionHomeResp;
import com.selrolor.resp.RegisterResp;
import com.selrolor.resp.RewardBankResp;
import com.selrolor.resp.SearchListResp;
import com.selrolor.resp.ShareSettingResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.StoreTradeListRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.TradeDetailRes;
import com.selrolor.resp.TrainerCatsRes;
import com.selrolor.resp.TrainerDetailRes;
import com.selrolor.resp.TrainerListRes;
import com.selrolor.resp.TrainerLiveRes;
import com.selrolor.resp.UpdatePerInfoRes;
import com.selrolor.resp.UploadResp;
import com.selrolor.resp.UserAgentInfoResp;
import com.selrolor.resp.UserCreditsRes;
import com.selrolor.resp.UserProfileResp;
import com.selrolor.resp.UserProfilesResp;
import com.selrolor.resp.UserQueryAmountRes;
import com.selrolor.resp.UserQueryProAmountRes;
import com.selrolor.resp.VisitPostResp;
import com.selrolor.resp.bean.TrainerSettingRes;
import com.selrolor.utils.LogUtil;
import com.selrolor.utils.UserInforUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * Holds only static members and works as a facade. Callers need no instance, and every wrapper
 * shares the single proxy in apiManager, so headers, timeouts and base URL are the same for every
 * endpoint.
 */
public class APIService {
    /**
     * These three constants are read from the app settings once, when the class is first loaded.
     * Later changes to the settings are not seen until the process restarts. They are declared
     * above apiManager on purpose: static fields initialise in textual order. retrofit(), reached
     * through apiManager, reads API_SERVER_URL, and the interceptor reads SHOP_MEDIA_ID. Moving
     * apiManager above them would make it see null.
     */
    public static final boolean ISTEST_NET = UserInforUtils.getAppSettingBean().isIsDebug();
    /**
     * Sent as the x-mdi-id header on every request. It must not be null, because OkHttp's
     * addHeader throws on a null value, which would make every request fail inside the
     * interceptor.
     */
    public static final String SHOP_MEDIA_ID = UserInforUtils.getAppSettingBean().getMediaId();
    /**
     * Becomes the Retrofit base URL. Retrofit rejects a null base URL or one that does not end in
     * '/', so a bad setting fails class initialisation rather than a single request.
     */
    public static final String API_SERVER_URL = UserInforUtils.getAppSettingBean().getApiService();

    /**
     * Cached Retrofit instance, filled by the first retrofit() call. That first call happens while
     * apiManager is initialised, and the JVM runs class initialisation once with other threads
     * waiting, so it is set before any other thread can reach retrofit().
     */
    private static Retrofit mRetrofit;
    /**
     * A plain mutable flag that stays false unless something outside this class sets it. Here only
     * isDebug() reads it, and it is separate from ISTEST_NET and BuildConfig.DEBUG.
     */
    public static boolean isDebug = false;
    /**
     * The single proxy that every wrapper below delegates to. If building it throws, for example
     * on a bad base URL, the class fails to initialise: the first use gets
     * ExceptionInInitializerError and later uses get NoClassDefFoundError.
     */
    private final static RetrofitRequest apiManager = retrofit().create(RetrofitRequest.class);

    public static boolean isDebug() {
        // Returns the field's value at call time. Unlike ISTEST_NET, this value can change while
        // the app runs.
        return isDebug;
    }

    /**
     * Returns the cached Retrofit, building it on first use with the shared base URL, a Gson
     * converter, the RxJava call adapter and a client from genericClient(). Because the result is
     * cached, genericClient() runs only once for it, and only the per-request header values
     * computed in its interceptor vary afterwards.
     */
    public static Retrofit retrofit() {
        if (mRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (BuildConfig.DEBUG) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
            }
            // GsonConverterFactory maps each JSON body onto the response class named in the
            // interface method's Observable type, and RxJavaCallAdapterFactory is what lets those
            // methods return rx.Observable. The client passed here supplies the interceptors and
            // timeout for all calls.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(APIService.API_SERVER_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(genericClient())
                    .build();
        }
        return mRetrofit;
    }

    /**
     * Builds a new OkHttpClient on every call. Only the one built inside retrofit() serves
     * apiManager, so calling this elsewhere gives a separate client with the same headers and
     * timeout but its own connection pool.
     */
    public static OkHttpClient genericClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the write timeout is raised, to 30 seconds. Connect and read timeouts keep OkHttp's
        // defaults, so a slow response is cut off by the read timeout, not by this one.
        builder.writeTimeout(30, TimeUnit.SECONDS);
        // In debug builds the full headers and bodies of requests and responses go to the log.
        // Application interceptors run in the order added, and this one is added before the header
        // interceptor, so the logged request does not yet carry the headers added below.
        if (BuildConfig.DEBUG) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        // Runs for every request made through this client, so the header values are worked out per
        // request rather than once when the client is built.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Read on each request, so a login or logout takes effect on the next call without
                // rebuilding the client. SHOP_MEDIA_ID, by contrast, stays fixed for the process.
                String sessionId = UserInforUtils.getSessionId();
                // Logs only whether a session id exists, never its value.
                LogUtil.d("sessionId", "sessionId present = " + (sessionId != null));
                // addHeader appends rather than replaces, so a header already set on the incoming
                // request would be sent twice. A missing session becomes an empty x-usr-sess
                // because addHeader rejects null; the media id and the stored client string have
                // no such fallback here. User-Agent is removed first, so exactly one value,
                // "android", is sent and OkHttp keeps it instead of adding its own default. OkHttp
                // may still replace Content-type with the body's media type when the body declares
                // one.
                Request request = chain.request().
                        newBuilder()
                        .addHeader("x-api-version", "4.1")
                        .addHeader("x-mdi-id", APIService.SHOP_MEDIA_ID)
                        .addHeader("x-usr-sess", sessionId == null ? "" : sessionId)
                        .addHeader("x-client", PreferenceUtil.getString("android_info", ""))
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", "android")
                        .addHeader("Content-type", "application/json")
                        .build();
                // Hands the rebuilt request to the next interceptor or to the network. The
                // incoming request object is left as it was, since OkHttp requests are immutable.
                return chain.proceed(request);
            }
        });
        return builder.build();
    }

    /**
     * 获取讲师基本信息
     *
     * @param params
     * @return
     */
    public static Observable<TrainerDetailRes> postUsrTrainerTrianer(Map params) {
        // Like every wrapper below, this only returns the proxy's Observable. The HTTP call runs
        // when the Observable is subscribed, on the subscribing thread unless the caller picks a
        // scheduler, and each new subscription sends the request again. A non-2xx status, a
        // network error or a body Gson cannot parse all arrive through onError.
        return apiManager.postUsrTrainerTrianer(params);
    }


    /**
     * 获取讲师课程，直播/讲座
     *
     * @param params
     * @return
     */
    public static Observable<TrainerLiveRes> postUsrTrainerCourses(Map params) {
        // Takes a raw Map, so the compiler checks neither key nor value types. The map goes to the
        // proxy as it is, and how its entries are encoded is fixed by the matching RetrofitRequest
        // method's annotations.
        return apiManager.postUsrTrainerCourses(params);
    }

    public static Observable<TrainerSettingRes> postUrTrainerSetting(Map params) {
        // The wrapper's name differs from the proxy method it calls, postUsrTrainerSetting. Search
        // for the interface name when tracing this endpoint.
        return apiManager.postUsrTrainerSetting(params);
    }

    /**
     * trainer course count
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postUsrTrainerCoursesCount(Map params) {
        return apiManager.postUsrTrainerCoursesCount(params);
    }

    /**
     * trainer live count
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postUsrTrainerLivesCount(Map params) {
        return apiManager.postUsrTrainerLivesCount(params);
    }

    /**
     * 获取订单详情
     *
     * @param params
     * @return
     */
    public static Observable<PreTradeResp> postUsrStorePreTrade(Map params) {
        return apiManager.postUsrStorePreTrade(params);
    }

    /**
     * 发送问题，语音、文本
     *
     * @param params
     * @return
     */
    public static Observable<AnswerResp> postQuestions(Map params) {
        // postQuestions, postMyQuestion and postMyListen all parse into AnswerResp, so a change to
        // that class affects all three calls.
        return apiManager.postQuestions(params);
    }

    /**
     * 获取问题详情
     *
     * @param params
     * @return
     */
    public static Observable<QuestionDetailResp> postQuestionsDeatil(Map params) {
        return apiManager.postQuestionsDeatil(params);
    }

    /**
     * 问答主页面（答案列表综合接口）
     *
     * @param params
     * @return
     */
    public static Observable<QuestionHomeResp> postQuestionHome(Map params) {
        return apiManager.postQuestionHome(params);
    }


    /**
     * save community post
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postSavePost(Map params) {
        return apiManager.postSavePost(params);
    }


    /**
     * 获取用户在某一个社区中的角色
     *
     * @param params
     * @return CommunityRoleRes
     */
    public static Observable<CommunityRoleRes> postCommunityMyRole(Map<String, String> params) {
        // The community calls from here on take Map<String, String>, so every parameter value must
        // already be a string. Callers convert numeric ids before building the map.
        return apiManager.postCommunityMyRole(params);
    }

    /**
     * 获取社区成员
     *
     * @param params
     * @return
     */
    public static Observable<CommunityMemsRes> postCommunityMems(Map<String, String> params) {
        // Member, blacklist and mute lists all parse into CommunityMemsRes, so one response class
        // serves all three.
        return apiManager.postCommunityMems(params);
    }

    /**
     * 黑名单列表
     *
     * @param params
     * @return
     */
    public static Observable<CommunityMemsRes> postCommunityBlacks(Map<String, String> params) {
        return apiManager.postCommunityBlacks(params);
    }

    /**
     * 禁言列表
     *
     * @param params
     * @return
     */
    public static Observable<CommunityMemsRes> postCommunityMutes(Map<String, String> params) {
        return apiManager.postCommunityMutes(params);
    }

    /**
     * 删除成员
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postRemoveMems(Map<String, String> params) {
        return apiManager.postRemoveMems(params);
    }

    /**
     * 加入黑名单
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postBlackMems(Map<String, String> params) {
        return apiManager.postBlackMems(params);
    }

    /**
     * 删除黑名单
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postRemoveBlack(Map<String, String> params) {
        return apiManager.postRemoveBlack(params);
    }

    /**
     * 禁言
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postMute(Map<String, String> params) {
        return apiManager.postMute(params);
    }

    /**
     * 解除禁言
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postUnMute(Map<String, String> params) {
        return apiManager.postUnMute(params);
    }

    /**
     * 解除直播禁言
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postLiveUnMute(Map<String, String> params) {
        return apiManager.postLiveUnMute(params);
    }

    /**
     * 直播禁言
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postLiveMute(Map<String, String> params) {
        return apiManager.postLiveMute(params);
    }

    /**
     * 暂停直播（管理员）
     */
    public static Observable<SuccessResp> postLiveSuspend(Map<String, String> params) {
        return apiManager.postLiveSuspend(params);
    }

    /**
     * 设置为社区管理人
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postCommunitySaveOwner(Map<String, String> params) {
        return apiManager.postCommunitySaveOwner(params);
    }

    /**
     * 设置为管理员
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postCommunitySaveAdm(Map<String, String> params) {
        return apiManager.postCommunitySaveAdm(params);
    }

    /**
     * 删除管理员
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postCommunityRemoveAdm(Map<String, String> params) {
        return apiManager.postCommunityRemoveAdm(params);
    }

    /**
     * 浏览动态
     *
     * @param params
     * @return
     */
    public static Observable<VisitPostResp> postCommunityVisitPost(Map<String, String> params) {
        // Returns VisitPostResp, while the neighbouring post actions return SuccessResp, so its
        // result carries a different set of fields.
        return apiManager.postCommunityVisitPost(params);
    }

    /**
     * 动态点赞或取消点赞
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postCommunityFavor(Map<String, String> params) {
        return apiManager.postCommunityFavor(params);
    }

    /**
     * 动态精华设置
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> posthighlight(Map<String, String> params) {
        return apiManager.posthighlight(params);
    }

    /**
     * 公告接口
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postnotice(Map<String, String> params) {
        return apiManager.postnotice(params);
    }

    /**
     * 删除动态接口
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postRemovePost(Map<String, String> params) {
        return apiManager.postRemovePost(params);
    }

    /**
     * 回复评论
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postComSaveComment(Map<String, String> params) {
        return apiManager.postComSaveComment(params);
    }

    /**
     * 删除评论
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postComRemoveComment(Map<String, String> params) {
        return apiManager.postComRemoveComment(params);
    }

    /**
     * latest
     *
     * @param params
     * @return
     */
    public static Observable<CommunityPostResp> postLatest_posts(Map<String, String> params) {
        // The latest, highlighted and owner feeds share CommunityPostResp, so one parsing path
        // serves all three lists.
        return apiManager.postLatest_posts(params);
    }

    /**
     * 精华
     *
     * @param params
     * @return
     */
    public static Observable<CommunityPostResp> postEssenceDynamic(Map<String, String> params) {
        return apiManager.postEssenceDynamic(params);
    }

    /**
     * 社区拥有者动态
     *
     * @param params
     * @return
     */
    public static Observable<CommunityPostResp> postOwnerDynamic(Map<String, String> params) {
        return apiManager.postOwnerDynamic(params);
    }
    /**
     * 提问
     *
     * @param params
     * @return
     */
    public static Observable<StorePayRes> postQuestionBuy(Map params) {
        // Returns StorePayRes, the same class as the other buy, pay, apply and reward calls in
        // this class, so their results share one shape.
        return apiManager.postQuestionBuy(params);
    }

    /**
     * get donate list
     *
     * @param params
     * @return
     */
    public static Observable<DonateResp> getStorePresents(Map params) {
        return apiManager.getStorePresents(params);
    }

    /**
     * get share url
     *
     * @param params
     * @return
     */
    public static Observable<ShareSettingResp> postDMProfile(Map params) {
        return apiManager.postDMProfile(params);
    }

    /**
     * get agent share post
     *
     * @param params
     * @return
     */
    public static Observable<PosterShareResp> postPosterAgent(Map params) {
        return apiManager.postPosterAgent(params);
    }

    /**
     * get home share post
     * @param params
     * @return
     */
    public static Observable<PosterShareResp> postPosterHome(Map params) {
        return apiManager.postPosterHome(params);
    }

    /**
     * get community share post
     * @param params
     * @return
     */
    public static Observable<ShareBean> postShareCommunity(Map params) {
        // The community, member, course, bundle, activity, trainer and live share calls, and the
        // present-sending call, all parse into ShareBean, a class from the ui bean package rather
        // than from resp.
        return apiManager.postShareCommunity(params);
    }

    /**
     * get member share post
     * @param params
     * @return
     */
    public static Observable<ShareBean> postPosterMember(Map params) {
        return apiManager.postPosterMember(params);
    }

    /**
     * Returns PosterShareResp, while postPosterMember above returns ShareBean. The two names
     * differ only in word order, so check the return type before swapping one for the other.
     */
    public static Observable<PosterShareResp> postMemberPoster(Map params) {
        return apiManager.postMemberPoster(params);
    }

    /**
     * 直播接口
     *
     * @param params
     * @return
     */
    public static Observable<LiveListResp> postVliveMyLives(Map<String, String> params) {
        return apiManager.postVliveMyLives(params);
    }

    /**
     * 社区详情接口
     *
     * @param params
     * @return
     */
    public static Observable<CommunityDetailResp> postCommunityDetail(Map params) {
        return apiManager.postCommunityDetail(params);
    }

    /**
     * 获取课程详情
     *
     * @param params
     * @return
     */
    public static Observable<CourseDetailResp> postCourseCourse(Map params) {
        return apiManager.postCourseCourse(params);
    }

    /**
     * 获取课程列表
     *
     * @param params
     * @return
     */
    public static Observable<CourseListResp> postCourseCourses(Map params) {
        // postCourseCourses, postCourseMyCourses, postCourseMyBundles and postCourseBundles all
        // return CourseListResp, so bundle lists arrive in the same shape as course lists.
        return apiManager.postCourseCourses(params);
    }

    /**
     * 根据id获取课程列表
     *
     * @param params
     * @return
     */
    public static Observable<CourseByidsListResp> postCourseCoursesByids(Map params) {
        // Returns CourseByidsListResp, a different class from CourseListResp, so results of the
        // by-ids query cannot be passed to code that expects the plain list.
        return apiManager.postCourseCoursesByids(params);
    }

    /**
     * get my course
     *
     * @param params
     * @return
     */
    public static Observable<CourseListResp> postCourseMyCourses(Map params) {
        return apiManager.postCourseMyCourses(params);
    }

    /**
     * activity list
     *
     * @param params
     * @return
     */
    public static Observable<ActivityListResp> postActivities(Map params) {
        return apiManager.postActivities(params);
    }

    /**
     * get my bundle
     *
     * @param params
     * @return
     */
    public static Observable<CourseListResp> postCourseMyBundles(Map params) {
        return apiManager.postCourseMyBundles(params);
    }

    /**
     * get bundle list
     *
     * @param params
     * @return
     */
    public static Observable<CourseListResp> postCourseBundles(Map params) {
        return apiManager.postCourseBundles(params);
    }

    /**
     * get channel contents
     *
     * @param params
     * @return
     */
    public static Observable<ChannelListResp> postChannelContents(Map params) {
        return apiManager.postChannelContents(params);
    }

    /*
     * 获取最近搜索接口
     *
     * @param params
     * @return
     */
    public static Observable<LatestSearchlResp> postDisLatestSearch(Map params) {
        return apiManager.postDisLatestSearch(params);
    }

    /*
     * 搜索接口
     *
     * @param params
     * @return
     */
    public static Observable<SearchListResp> postSearchSearch(Map params) {
        return apiManager.postSearchSearch(params);
    }

    /*
     * 清空搜索记录接口
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postClearSearch(Map params) {
        return apiManager.postClearSearch(params);
    }

    /**
     * 创建交易
     *
     * @param params
     * @return
     */
    public static Observable<StorePayRes> postStoreCreateTrade(Map params) {
        // Each subscription creates a new trade, because the call is repeated per subscription. A
        // retry operator or a second subscriber would send it again.
        return apiManager.postStoreCreateTrade(params);
    }

    /*
     * 支付订单
     *
     * @param params
     * @return
     */
    public static Observable<StorePayRes> postStorPayTrade(Map params) {
        // Same rule as trade creation: resubscribing repeats the payment request.
        return apiManager.postStorPayTrade(params);
    }

    /*
     * 取消订单
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postStorRemoveTrade(Map params) {
        return apiManager.postStorRemoveTrade(params);
    }

    //订单交易接口
    public static Observable<StoreTradeListRes> postStoreTrades(Map params) {
        return apiManager.postStoreTrades(params);
    }

    //交易详情接口
    public static Observable<TradeDetailRes> postStoreTradeDetail(Map params) {
        return apiManager.postStoreTradeDetail(params);
    }

    //购买单个课程
    public static Observable<StorePayRes> postCourseBuyCourse(Map params) {
        return apiManager.postCourseBuyCourse(params);
    }

    //购买课程包
    public static Observable<StorePayRes> postCourseBuyBundle(Map params) {
        return apiManager.postCourseBuyBundle(params);
    }

    //获取会员记录
    public static Observable<MemListRes> postUserMemList(Map params) {
        return apiManager.postUserMemList(params);
    }

    //获取用户积分
    public static Observable<UserCreditsRes> postUserStoreCredit(Map params) {
        return apiManager.postUserStoreCredit(params);
    }

    //获取用户管理金额
    public static Observable<UserQueryAmountRes> postUserMemberQueryAmount(Map params) {
        return apiManager.postUserMemberQueryAmount(params);
    }

    //获取推广金额
    public static Observable<UserQueryProAmountRes> postUserPromotionQueryAmount(Map params) {
        return apiManager.postUserPromotionQueryAmount(params);
    }

    //获取用户个人信息 member
    public static Observable<UserProfilesResp> postUserProfiles(Map params) {
        return apiManager.postUserProfiles(params);
    }

    //获取member 等级 promotion
    public static Observable<AgentGradesRes> postromotionGradesList(Map params) {
        return apiManager.postromotionGradesList(params);
    }

    //推广代理信息
    public static Observable<UserAgentInfoResp> postProAgentInfo(Map params) {
        return apiManager.postProAgentInfo(params);
    }

    //个人主页Mem
    public static Observable<MemInfoRes> postUserMemInfo(Map params) {
        return apiManager.postUserMemInfo(params);
    }

    //客服联系方式
    public static Observable<SuccessMobileResp> CsContact(Map params) {
        return apiManager.CsContact(params);
    }

    //收藏：课程
    public static Observable<SuccessResp> postCollectCourse(Map params) {
        return apiManager.postCollectCourse(params);
    }

    //收藏：社区
    public static Observable<SuccessResp> postCollectCommunity(Map params) {
        return apiManager.postCollectCommunity(params);
    }

    //获取名额数量
    public static Observable<SuccessIntResp> postQuotanum(Map params) {
        return apiManager.postQuotanum(params);
    }

    //收藏：课程包
    public static Observable<SuccessResp> postCollectBundle(Map params) {
        return apiManager.postCollectBundle(params);
    }

    //查看课程包是否已收藏
    public static Observable<CollectionResp> postBundleIsCollect(Map params) {
        return apiManager.postBundleIsCollect(params);
    }

    //浏览记录提交
    public static Observable<SuccessResp> postVisit(Map params) {
        return apiManager.postVisit(params);
    }

    //讲师分类
    public static Observable<TrainerCatsRes> postUsrTrainerCates(Map params) {
        return apiManager.postUsrTrainerCates(params);
    }

    //讲师列表
    public static Observable<TrainerListRes> postUsrTrainerTrainers(Map params) {
        return apiManager.postUsrTrainerTrainers(params);
    }

    //大数据观看统计
    public static Observable<SuccessIntResp> postBigDatawatch(Map params) {
        return apiManager.postBigDatawatch(params);
    }

    //注册验证码
    public static Observable<SuccessResp> postGetCode(Map params) {
        return apiManager.postGetCode(params);
    }

    //线下报名字段
    public static Observable<SuccessResp> postLinePhone(Map params) {
        return apiManager.postLinePhone(params);
    }

    //直播发消息接口
    public static Observable<SuccessResp> postALiveSendMsg(Map params) {
        return apiManager.postALiveSendMsg(params);
    }

    //保存用户信息
    public static Observable<UpdatePerInfoRes> postUpdatePerInfo(Map params) {
        return apiManager.postUpdatePerInfo(params);
    }

    //重置密码验证码
    public static Observable<SuccessResp> postecoverpwdCode(Map params) {
        // postecoverpwdCode and postRecoverpwdCode further down are different proxy methods whose
        // names differ by one letter. Both return SuccessResp, so the compiler will not catch a
        // mix-up.
        return apiManager.postecoverpwdCode(params);
    }

    //财务总览
    public static Observable<SuccessIntResp> postUserFinaceOverall(Map params) {
        // Returns SuccessIntResp, while postUserNewOverall below returns BalanceOverAllResp. The
        // two results are not interchangeable.
        return apiManager.postUserFinaceOverall(params);
    }

    //交易记录
    public static Observable<BillsHistoryResp> postUserFinaceBills(Map params) {
        // postUserFinaceBills returns BillsHistoryResp, while postUserFinanceBills below returns
        // FananceBillsResp. The names differ by one letter but the parsed types do not match.
        return apiManager.postUserFinaceBills(params);
    }

    /**
     * user balance
     *
     * @param params
     * @return
     */
    public static Observable<BalanceOverAllResp> postUserNewOverall(Map params) {
        return apiManager.postUserNewOverall(params);
    }

    /**
     * finance bills
     *
     * @param params
     * @return
     */
    public static Observable<FananceBillsResp> postUserFinanceBills(Map params) {
        return apiManager.postUserFinanceBills(params);
    }

    /**
     * get google store setting
     *
     * @param params
     * @return
     */
    public static Observable<GoogleCoinSettingResp> postUserGoogleSetting(Map params) {
        return apiManager.postUserGoogleSetting(params);
    }

    /**
     * recharge google store
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postUserRechargeGoogle(Map params) {
        return apiManager.postUserRechargeGoogle(params);
    }


    /**
     * 大数据打点统计
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postUserBigCountCus(Map params) {
        return apiManager.postUserBigCountCus(params);
    }

    /**
     * get course share post
     *
     * @param params
     * @return
     */
    public static Observable<ShareBean> postShareCourse(Map params) {
        return apiManager.postShareCourse(params);
    }

    /**
     * 大数据打点统计share
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postBigDataShare(Map params) {
        return apiManager.postBigDataShare(params);
    }

    /**
     * get share bundle
     *
     * @param params
     * @return
     */
    public static Observable<ShareBean> postShareBundle(Map params) {
        return apiManager.postShareBundle(params);
    }

    /**
     * get share activity
     *
     * @param params
     * @return
     */
    public static Observable<ShareBean> postShareActivity(Map params) {
        return apiManager.postShareActivity(params);
    }

    /**
     * share trainer post
     */
    public static Observable<ShareBean> postTrainerShare(Map params) {
        return apiManager.postTrainerShare(params);
    }


    /**
     * 赠送物品
     *
     * @param params
     * @return
     */
    public static Observable<ShareBean> postStoreSendPresentInappe(Map params) {
        // Returns ShareBean, the class used by the share calls, rather than a store response type.
        return apiManager.postStoreSendPresentInappe(params);
    }

    /**
     * 获取课程包详情
     *
     * @param params
     * @return
     */
    public static Observable<BundleDetailResp> postCourseBundle(Map params) {
        return apiManager.postCourseBundle(params);
    }

    /**
     * 获取课程包关联的课程列表
     *
     * @param params
     * @return
     */
    public static Observable<BundleCoursesResp> postCourseBundleCourses(Map params) {
        return apiManager.postCourseBundleCourses(params);
    }

    /**
     * 获取课程直播信息
     *
     * @param params
     * @return
     */
    public static Observable<LiveLiveResp> postLiveLive(Map params) {
        // Parses into LiveLiveResp, which is separate from the LiveListResp returned by
        // postVliveMyLives.
        return apiManager.postLiveLive(params);
    }



    /*
     * 获取收藏列表
     *
     * @param params
     * @return
     */
    public static Observable<CollectionListResp> postCollections(Map params) {
        return apiManager.postCollections(params);
    }

    /*
     * 取消收藏
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postRemoveCollections(Map params) {
        return apiManager.postRemoveCollections(params);
    }

    /*
     * 取消浏览
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postRemoveVisits(Map params) {
        return apiManager.postRemoveVisits(params);
    }


    /**
     * ask question
     *
     * @param params
     * @return
     */
    public static Observable<StorePayRes> postAskQuestion(Map params) {
        return apiManager.postAskQuestion(params);
    }

    /**
     * question list
     *
     * @param params
     * @return
     */
    public static Observable<AnswerResp> postMyQuestion(Map params) {
        return apiManager.postMyQuestion(params);
    }

    /**
     * listen list
     *
     * @param params
     * @return
     */
    public static Observable<AnswerResp> postMyListen(Map params) {
        return apiManager.postMyListen(params);
    }

    /**
     * upload file
     *
     * @return
     */
    public static Observable<UploadResp> postDashboardUploadFile(Map params) {
        // Takes only a parameter map, so any file content must already be inside params in the
        // form the interface method expects.
        return apiManager.postDashboardUploadFile(params);
    }

    /**
     * 微信登录
     *
     * @param params
     * @return
     */
    public static Observable<LoginResp> postDashWxLogin(Map<String, String> params) {
        // The login calls here all parse into LoginResp. None of them stores a session in this
        // class. The interceptor reads the session through UserInforUtils, so later calls carry it
        // only once that value is updated.
        return apiManager.postDashWxLogin(params);
    }

    /**
     * 三方登录
     *
     * @param params
     * @return
     */
    public static Observable<LoginResp> postDashReSiginLogin(Map<String, String> params) {
        return apiManager.postDashReSiginLogin(params);
    }

    /**
     * user login
     *
     * @param params
     * @return
     */
    public static Observable<LoginResp> postDashboardLogin(Map<String, String> params) {
        return apiManager.postDashboardLogin(params);
    }

    /**
     * user register
     *
     * @param params
     * @return
     */
    public static Observable<RegisterResp> postRegister(Map<String, String> params) {
        return apiManager.postRegister(params);
    }

    /**
     * getsignupCode
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postSignupCode(Map<String, String> params) {
        return apiManager.postSignupCode(params);
    }

    /**
     * getsignupRecoverpwCode
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postRecoverpwdCode(Map<String, String> params) {
        return apiManager.postRecoverpwdCode(params);
    }

    /**
     * 首页
     *
     * @param params
     * @return
     */
    public static Observable<HomePageResp> postMediaHome(Map<String, String> params) {
        return apiManager.postMediaHome(params);
    }

    /**
     * visits
     *
     * @param params
     * @return
     */
    public static Observable<CollectionListResp> postCollectVisits(Map<String, String> params) {
        // Shares CollectionListResp with postCollections, so visits and collections come back in
        // the same shape.
        return apiManager.postCollectVisits(params);
    }

    /**
     * activity detail
     *
     * @param params
     * @return
     */
    public static Observable<ActivityDetailResp> postActivityDetail(Map<String, String> params) {
        return apiManager.postActivityDetail(params);
    }

    /**
     * activity terms
     *
     * @param params
     * @return
     */
    public static Observable<ActivityTermsResp> postActivityTerms(Map<String, String> params) {
        return apiManager.postActivityTerms(params);
    }

    /**
     * activity apply
     *
     * @param params
     * @return
     */
    public static Observable<StorePayRes> postActivityApply(Map<String, String> params) {
        return apiManager.postActivityApply(params);
    }

    /**
     * update password
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postUserPasswod(Map<String, String> params) {
        return apiManager.postUserPasswod(params);
    }

    /**
     * present detail
     *
     * @param params
     * @return
     */
    public static Observable<PresentDetailResp> postPresentDetail(Map<String, String> params) {
        return apiManager.postPresentDetail(params);
    }

    /**
     * question setting
     *
     * @return
     */
    public static Observable<QuestionBean> QuestionSetting() {
        // The only wrapper here with no parameters. The request carries only what the interface
        // method declares plus the interceptor's headers, including the session id.
        return apiManager.QuestionSetting();
    }

    /**
     * collection trainer
     *
     * @param params
     * @return
     */
    public static Observable<SuccessResp> postCollectTrainer(Map<String, String> params) {
        return apiManager.postCollectTrainer(params);
    }

    public static Observable<SuccessResp> postCollectActivity(Map<String, String> params) {
        return apiManager.postCollectActivity(params);
    }

    /**
     * get live share url
     *
     * @param params
     * @return
     */
    public static Observable<ShareBean> postLiveShare(Map<String, String> params) {
        return apiManager.postLiveShare(params);
    }

    /**
     * get live messages
     *
     * @return
     */
    public static Observable<LiveVmsgsResp> postLiveMsgs(Map<String, String> params) {
        // Fetched once per subscription. Nothing here polls or caches, so callers decide how often
        // to repeat the request.
        return apiManager.postLiveMsgs(params);

    }

    /**
     * get live reward rank
     *
     * @return
     */
    public static Observable<LiveRewardRankResp> getLiveRewardRank(Map<String, String> params) {
        // The get-prefixed wrappers follow the same pattern as the post ones. The prefix does not
        // set the HTTP method; the interface method's annotation does.
        return apiManager.getLiveRewardRank(params);

    }

    /**
     * get live reward
     *
     * @return
     */
    public static Observable<StorePayRes> getLiveReward(Map<String, String> params) {
        return apiManager.getLiveReward(params);

    }

    /**
     * get live share rank
     *
     * @return
     */
    public static Observable<LiveShareRankResp> getLiveShareRank(Map<String, String> params) {
        return apiManager.getLiveShareRank(params);

    }

    /**
     * get app share status
     *
     * @return
     */
    public static Observable<PromotionUrlAppResp> postPromotionUrlApp(Map<String, String> params) {
        return apiManager.postPromotionUrlApp(params);

    }

    /**
     * get live visits
     *
     * @return
     */
    public static Observable<LiveVisitResp> postLiveVisit(Map<String, String> params) {
        return apiManager.postLiveVisit(params);

    }

    /**
     * is admin
     *
     * @return
     */
    public static Observable<SuccessResp> postLiveIsAdmine(Map<String, String> params) {
        return apiManager.postLiveIsAdmine(params);

    }

    /**
     * profile
     *
     * @return
     */
    public static Observable<UserProfileResp> postUserProfile(Map<String, String> params) {
        return apiManager.postUserProfile(params);

    }

    /**
     * get tickets
     *
     * @return
     */
    public static Observable<MyActivityResp> postActivityTickets(Map<String, String> params) {
        return apiManager.postActivityTickets(params);

    }

    /**
     * send message
     *
     * @return
     */
    public static Observable<SuccessResp> postSendMsg(Map<String, String> params) {
        return apiManager.postSendMsg(params);

    }

    /**
     * follow user
     *
     * @return
     */
    public static Observable<SuccessResp> postUserFollow(Map<String, String> params) {
        return apiManager.postUserFollow(params);

    }

    /**
     * reward bank
     *
     * @return
     */
    public static Observable<RewardBankResp> postLiveVliveMutable(Map<String, String> params) {
        // Parses into RewardBankResp. The return type, not the method name, decides which class
        // Gson fills.
        return apiManager.postLiveVliveMutable(params);

    }


}
