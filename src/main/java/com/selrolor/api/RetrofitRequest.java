/*
 * Declares the app's HTTP API as a Retrofit service interface: each method stands for one POST to
 * a path relative to the Retrofit base URL, and returns an RxJava 1 Observable that emits the
 * reply parsed into the declared type. Most methods send the caller's map as a form-encoded body,
 * so the caller decides every parameter name and value. Two methods differ: audienceInfo sends
 * liveId and userId as URL query parameters, and QuestionSetting sends no parameters at all.
 * Several paths are reached by more than one method with different reply types, so the same server
 * reply can be read in more than one shape.
 */
package com.selrolor.api;

import com.selrolor.bean.ui.ShareBean;
import com.selrolor.resp.ActivityDetailResp;
import com.selrolor.resp.ActivityListResp;
import com.selrolor.resp.ActivityTermsResp;
import com.selrolor.resp.AgentGradesRes;
import com.selrolor.resp.AnswerResp;
import com.selrolor.resp.AudienceInfoResp;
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
import com.selrolor.resp.LiveGiftsResp;
import com.selrolor.resp.LiveListResp;
import com.selrolor.resp.LiveLiveResp;
import com.selrolor.resp.LiveMutableBean;
import com.selrolor.resp.LiveRewardRankResp;
import com.selrolor.resp.LiveShareRankResp;
import com.selrolor.resp.LiveVisitResp;
import com.selrolor.resp.LiveVmsgsResp;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.MemberDetailResp;
import com.selrolor.resp.MemberListResp;
import com.selrolor.resp.MyActivityResp;
import com.selrolor.resp.PosterShareResp;
import com.selrolor.resp.PreTradeResp;
import com.selrolor.resp.PresentDetailResp;
import com.selrolor.resp.PromotionUrlAppResp;
import com.selrolor.resp.QuestionBean;
import com.selrolor.resp.QuestionDetailResp;
import com.selrolor.resp.QuestionHomeResp;
import com.selrolor.resp.RefreshRes;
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

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit.create builds the implementation at runtime from these annotations. Paths have no
 * leading slash, so each one is appended to the base URL's own path rather than replacing it. With
 * the RxJava call adapter, an HTTP status outside 2xx arrives as onError with an HttpException
 * instead of a parsed reply. A subscriber has to handle onError for every call here.
 */
public interface RetrofitRequest {

    //重新登录
    @FormUrlEncoded
    @POST("usr/media/resignin")
    Observable<LoginResp> postDashReSiginLogin(
            @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("usr/search/latest_search")
    Observable<LatestSearchlResp> postDisLatestSearch(
                                                      @FieldMap Map<String, String> fields);


    /**
     * The reply is parsed as SuccessIntResp, the same type used by postUserFinaceOverall and
     * postBigDatawatch. Code that reads one of these replies can read the others with the same
     * handling.
     */
    @FormUrlEncoded
    @POST("usr/promotion/quota_num")
    Observable<SuccessIntResp> postQuotanum(
            @FieldMap Map<String, String> fields);

    /**
     * The reply type is AgentGradesRes, and the path sits under usr/promotion. postUserMemList
     * reads grades from usr/member/grades into MemListRes instead, so the two grade lists are not
     * interchangeable. Callers must use the method name exactly as spelled.
     */
    @FormUrlEncoded
    @POST("usr/promotion/grades")
    Observable<AgentGradesRes> postromotionGradesList(
                                            @FieldMap Map<String, String> fields);
    /**
     * The tickets endpoint is parsed as MyActivityResp. The general listing from postActivities
     * uses ActivityListResp, so the two lists need separate handling even though both describe
     * activities.
     */
    @FormUrlEncoded
    @POST("usr/activity/tickets")
    Observable<MyActivityResp> postActivityTickets(
                                            @FieldMap Map<String, String> fields);

    /**
     * Fetches one activity and parses it as ActivityDetailResp. The parameters that pick the
     * activity come from the caller's map; the interface does not name them.
     */
    @FormUrlEncoded
    @POST("usr/activity/activity")
    Observable<ActivityDetailResp> postActivityDetail(
            @FieldMap Map<String, String> fields);
    /**
     * Terms are fetched separately from the detail reply. A screen that shows both needs two
     * subscriptions, and each one sends its own request.
     */
    @FormUrlEncoded
    @POST("usr/activity/terms")
    Observable<ActivityTermsResp> postActivityTerms(
            @FieldMap Map<String, String> fields);

    /**
     * Applying goes to apply2 and is parsed as StorePayRes. The same type is returned by
     * postStoreCreateTrade, postStorPayTrade, postCourseBuyCourse, postCourseBuyBundle,
     * postAskQuestion, postQuestionBuy and getLiveReward. One handler can therefore serve every
     * reply that returns StorePayRes.
     */
    @FormUrlEncoded
    @POST("usr/activity/apply2")
    Observable<StorePayRes> postActivityApply(
            @FieldMap Map<String, String> fields);
    /**
     * Lists activities into ActivityListResp. Paging or filtering depends only on the keys the
     * caller puts in the map.
     */
    @FormUrlEncoded
    @POST("usr/activity/activities")
    Observable<ActivityListResp> postActivities(
                                                          @FieldMap Map<String, String> fields);
    /**
     * Share replies are parsed straight into ShareBean, a UI bean rather than a resp type. The
     * same type is used by the trainer, community, course, bundle, live, membership and in-app
     * present share methods.
     */
    @FormUrlEncoded
    @POST("usr/activity/share")
    Observable<ShareBean> postShareActivity(
            @FieldMap Map<String, String> fields);
    /**
     * Trainer sharing uses usr/trainer/share and returns the same ShareBean shape as
     * postShareActivity, so the same share screen code can take either reply.
     */
    @FormUrlEncoded
    @POST("usr/trainer/share")
    Observable<ShareBean> postTrainerShare(
                                           @FieldMap Map<String, String> fields);

    /**
     * This is the clearing counterpart of postDisLatestSearch and reports only a SuccessResp. To
     * show the list again, the caller has to call postDisLatestSearch anew.
     */
    @FormUrlEncoded
    @POST("usr/search/clear_latest_search")
    Observable<SuccessResp> postClearSearch(
                                                          @FieldMap Map<String, String> fields);


    /**
     * The call is lazy: nothing is sent until the Observable is subscribed. A visit report whose
     * reply is ignored still needs a subscribe call to reach the server.
     */
    @FormUrlEncoded
    @POST("usr/bigdata/visit")
    Observable<SuccessResp> postVisit(
                                                          @FieldMap Map<String, String> fields);

    /**
     * Both this method and postUserMemberQueryAmount end in query_amount. This one goes under
     * usr/promotion and is parsed as UserQueryProAmountRes. The module segment of the path decides
     * which reply type applies.
     */
    @FormUrlEncoded
    @POST("usr/promotion/query_amount")
    Observable<UserQueryProAmountRes> postUserPromotionQueryAmount(
                                                          @FieldMap Map<String, String> fields);
    /**
     * This is the member counterpart of postUserPromotionQueryAmount, parsed as
     * UserQueryAmountRes. Swapping the two methods sends the request to the other module.
     */
    @FormUrlEncoded
    @POST("usr/member/query_amount")
    Observable<UserQueryAmountRes> postUserMemberQueryAmount(
            @FieldMap Map<String, String> fields);


    /**
     * Membership sharing replies with ShareBean; the poster screen reads the same reply's img
     * and url as a PosterShareResp, like the agent and home posters below.
     */
    @FormUrlEncoded
    @POST("usr/member/share_memberships")
    Observable<ShareBean> postPosterMember(
            @FieldMap Map<String, String> fields);

    /**
     * Retrofit builds the same request as postPosterMember does, to the same path and with the
     * same form encoding. Only the conversion target differs. Pick the method by the reply type
     * you need; each subscription is a separate server call.
     */
    @FormUrlEncoded
    @POST("usr/member/share_memberships")
    Observable<PosterShareResp> postMemberPoster(
            @FieldMap Map<String, String> fields);

    /**
     * The agent poster reply is read as PosterShareResp, the same type as postMemberPoster and
     * postPosterHome. A poster screen can therefore take any of the three.
     */
    @FormUrlEncoded
    @POST("usr/promotion/share_agents")
    Observable<PosterShareResp> postPosterAgent(
            @FieldMap Map<String, String> fields);

    /**
     * The home poster path is under usr/media, not usr/member or usr/promotion. The reply type is
     * still PosterShareResp.
     */
    @FormUrlEncoded
    @POST("usr/media/share_home")
    Observable<PosterShareResp> postPosterHome(
                                               @FieldMap Map<String, String> fields);

    /**
     * This endpoint is under usr/bigdata like postVisit, postBigDatawatch and postBigDataShare.
     * Only postBigDatawatch among them returns SuccessIntResp; the others return SuccessResp.
     */
    @FormUrlEncoded
    @POST("usr/bigdata/count_customers")
    Observable<SuccessResp> postUserBigCountCus(
                                                      @FieldMap Map<String, String> fields);
    /**
     * Links a mobile number and reports only a SuccessResp. Any code or number must be in the
     * caller's map, because the method declares no fields of its own.
     */
    @FormUrlEncoded
    @POST("usr/user/link_mobile")
    Observable<SuccessResp> postLinePhone(
                                                      @FieldMap Map<String, String> fields);


    /**
     * Hits send_linkmobile_code. Sign-up and password-recovery codes go through the separate paths
     * postSignupCode and postRecoverpwdCode, so calling the wrong one sends a code for a different
     * flow.
     */
    @FormUrlEncoded
    @POST("usr/user/send_linkmobile_code")
    Observable<SuccessResp> postGetCode(
                                                @FieldMap Map<String, String> fields);
    /**
     * Parsed as PromotionUrlAppResp. The path is under usr/promotion, unlike the share and poster
     * methods nearby.
     */
    @FormUrlEncoded
    @POST("usr/promotion/url_in_app")
    Observable<PromotionUrlAppResp> postPromotionUrlApp(
                                                   @FieldMap Map<String, String> fields);

    /**
     * Sends the recovery code. The similarly named postecoverpwdCode checks a code instead, at
     * validate_recoverpwd_code, so the two are easy to confuse when editing callers.
     */
    @FormUrlEncoded
    @POST("usr/user/send_recoverpwd_code")
    Observable<SuccessResp> postRecoverpwdCode(
                                                     @FieldMap Map<String, String> fields);
    /**
     * Validates a recovery code. It differs from postRecoverpwdCode by one letter in the method
     * name and by the send_/validate_ prefix in the path. Both return SuccessResp, so a wrong
     * choice does not show up as a type error.
     */
    @FormUrlEncoded
    @POST("usr/user/validate_recoverpwd_code")
    Observable<SuccessResp> postecoverpwdCode(
                                             @FieldMap Map<String, String> fields);
    /**
     * Sets the password and returns only SuccessResp. Every value sent comes from the caller's
     * map.
     */
    @FormUrlEncoded
    @POST("usr/user/passwd")
    Observable<SuccessResp> postUserPasswod(
                                                     @FieldMap Map<String, String> fields);

    /**
     * Profile updates are parsed as UpdatePerInfoRes, unlike the plain SuccessResp of most other
     * write calls. The caller can read a reply body here, not just a success flag.
     */
    @FormUrlEncoded
    @POST("usr/user/update_profile")
    Observable<UpdatePerInfoRes> postUpdatePerInfo(
                                                     @FieldMap Map<String, String> fields);

    /**
     * Sign-up returns RegisterResp. The sign-in methods return LoginResp, so code that stores a
     * session after login cannot take a sign-up reply without converting it.
     */
    @FormUrlEncoded
    @POST("usr/user/signup")
    Observable<RegisterResp> postRegister(
                                                     @FieldMap Map<String, String> fields);


    /**
     * pre_create_trade returns PreTradeResp. postStoreCreateTrade and postStorPayTrade are
     * separate paths that both return StorePayRes, so each step of a trade has its own call.
     */
    @FormUrlEncoded
    @POST("usr/store/pre_create_trade")
    Observable<PreTradeResp> postUsrStorePreTrade(
                                        @FieldMap Map<String, String> fields);




    //trainer_courses
    @FormUrlEncoded
    @POST("usr/course/trainer_courses")
    Observable<TrainerLiveRes> postUsrTrainerCourses(
                                                            @FieldMap Map<String, String> fields);

    /**
     * Trainer lives come back as LiveListResp, while postUsrTrainerCourses reads trainer_courses
     * into TrainerLiveRes. Each type goes with its own path, not with its name. Counts for both
     * come from separate count_ endpoints.
     */
    @FormUrlEncoded
    @POST("usr/course/trainer_lives")
    Observable<LiveListResp> postVliveMyLives(
            @FieldMap Map<String, String> fields);
    //count_trainer_courses
    @FormUrlEncoded
    @POST("usr/course/count_trainer_courses")
    Observable<SuccessResp> postUsrTrainerCoursesCount(
                                                            @FieldMap Map<String, String> fields);
    //count_trainer_lives
    @FormUrlEncoded
    @POST("usr/course/count_trainer_lives")
    Observable<SuccessResp> postUsrTrainerLivesCount(
                                                            @FieldMap Map<String, String> fields);


    //categories
    @FormUrlEncoded
    @POST("usr/trainer/categories")
    Observable<TrainerCatsRes> postUsrTrainerCates(
                                                            @FieldMap Map<String, String> fields);
    //settings
    @FormUrlEncoded
    @POST("usr/trainer/settings")
     Observable<TrainerSettingRes> postUsrTrainerSetting(
                                                           @FieldMap Map<String, String> fields);

    //trainers
    @FormUrlEncoded
    @POST("usr/trainer/trainers")
    Observable<TrainerListRes> postUsrTrainerTrainers(
                                                            @FieldMap Map<String, String> fields);
    //trainer
    @FormUrlEncoded
    @POST("usr/trainer/trainer")
    Observable<TrainerDetailRes> postUsrTrainerTrianer(
                                                            @FieldMap Map<String, String> fields);


    //remove_trade
    @FormUrlEncoded
    @POST("usr/store/remove_trade")
    Observable<SuccessResp> postStorRemoveTrade(
                                                     @FieldMap Map<String, String> fields);
    //create_trade
    @FormUrlEncoded
    @POST("usr/store/create_trade")
    Observable<StorePayRes> postStoreCreateTrade(
                                                          @FieldMap Map<String, String> fields);


    /**
     * Paying a trade returns StorePayRes, the same type as creating one. A caller that needs to
     * tell the two replies apart must track which method it called.
     */
    @FormUrlEncoded
    @POST("usr/store/pay_trade")
    Observable<StorePayRes> postStorPayTrade(
            @FieldMap Map<String, String> fields);

    /**
     * A single trade is read into TradeDetailRes. The list from postStoreTrades uses
     * StoreTradeListRes.
     */
    @FormUrlEncoded
    @POST("usr/store/trade_detail")
    Observable<TradeDetailRes> postStoreTradeDetail(
                                                         @FieldMap Map<String, String> fields);


    /**
     * Sending a present in-app returns ShareBean, not StorePayRes. The reply can go to the same
     * share handling as the other share methods.
     */
    @FormUrlEncoded
    @POST("usr/store/send_present_inapp")
    Observable<ShareBean> postStoreSendPresentInappe(
                                                  @FieldMap Map<String, String> fields);

    /**
     * The trade list is parsed as StoreTradeListRes. Which trades are returned depends only on the
     * keys in the caller's map.
     */
    @FormUrlEncoded
    @POST("usr/store/trades")
    Observable<StoreTradeListRes> postStoreTrades(
            @FieldMap Map<String, String> fields);
    /**
     * Sends the sign-up code. It is the third separate code sender, after postGetCode and
     * postRecoverpwdCode.
     */
    @FormUrlEncoded
    @POST("usr/user/send_signup_code")
    Observable<SuccessResp> postSignupCode(
                                                    @FieldMap Map<String, String> fields);

    //更新
    @FormUrlEncoded
    @POST("dashboard/media/refresh_session")
    Observable<RefreshRes> postDashRefreshSession(
                                                       @FieldMap Map<String, String> fields);

    //wxLogin
    @FormUrlEncoded
    @POST("usr/media/signin")
    Observable<LoginResp> postDashWxLogin(
                                                       @FieldMap Map<String, String> fields);
    //dashLogin
    @FormUrlEncoded
    @POST("usr/media/signin")
    Observable<LoginResp> postDashboardLogin(
                                          @FieldMap Map<String, String> fields);

    /**
     * The path is upload_token and the reply is UploadResp. The map holds only strings, so no file
     * bytes go out with this call; it fetches upload data and does not send the file.
     */
    @FormUrlEncoded
    @POST("usr/file/upload_token")
    Observable<UploadResp> postDashboardUploadFile(
                                         @FieldMap Map<String, String> fields);

    //uploadLog
    @FormUrlEncoded
    @POST("usr/app/upload_log")
    Observable<SuccessResp> postUploadLog(
                                                @FieldMap Map<String, String> fields);
    //channelcontent
    @FormUrlEncoded
    @POST("usr/channel/contents")
    Observable<ChannelListResp> postChannelContents(
                                                @FieldMap Map<String, String> fields);

    //mediahome
    @FormUrlEncoded
    @POST("usr/media/home")
    Observable<HomePageResp> postMediaHome(
                                                    @FieldMap Map<String, String> fields);

    //collections
    @FormUrlEncoded
    @POST("usr/collection/collections")
    Observable<CollectionListResp> postCollections(
                                                   @FieldMap Map<String, String> fields);


    //visits
    @FormUrlEncoded
    @POST("usr/collection/visits")
    Observable<CollectionListResp> postCollectVisits(
                                                   @FieldMap Map<String, String> fields);

    //remove_collection
    @FormUrlEncoded
    @POST("usr/collection/remove_collection")
    Observable<SuccessResp> postRemoveCollections(
                                                   @FieldMap Map<String, String> fields);

    //credit
    @FormUrlEncoded
    @POST("usr/store/credit")
    Observable<UserCreditsRes> postUserStoreCredit(
                                                   @FieldMap Map<String, String> fields);

    //remove_visit
    @FormUrlEncoded
    @POST("usr/collection/remove_visit")
    Observable<SuccessResp> postRemoveVisits(
                                                   @FieldMap Map<String, String> fields);


    //buy_course
    @FormUrlEncoded
    @POST("usr/course/buy_course")
    Observable<StorePayRes> postCourseBuyCourse(
                                                @FieldMap Map<String, String> fields);


    //bought_questions
    @FormUrlEncoded
    @POST("usr/question/bought_questions")
    Observable<AnswerResp> postMyListen(
                                                           @FieldMap Map<String, String> fields);
    //ask
    @FormUrlEncoded
    @POST("usr/question/ask")
    Observable<StorePayRes> postAskQuestion(
                                                           @FieldMap Map<String, String> fields);

    //my_questions
    @FormUrlEncoded
    @POST("usr/question/my_questions")
    Observable<AnswerResp> postMyQuestion(
                                        @FieldMap Map<String, String> fields);

    //trainer_questions
    @FormUrlEncoded
    @POST("usr/question/trainer_questions")
    Observable<AnswerResp> postQuestions(
            @FieldMap Map<String, String> fields);



    @POST("usr/question/setting")
    Observable<QuestionBean>  QuestionSetting();


    //buy
    @FormUrlEncoded
    @POST("usr/question/buy")
    Observable<StorePayRes> postQuestionBuy(
                                        @FieldMap Map<String, String> fields);

   //home
    @FormUrlEncoded
    @POST("usr/question/home")
    Observable<QuestionHomeResp> postQuestionHome(
            @FieldMap Map<String, String> fields);

    //question
    @FormUrlEncoded
    @POST(" usr/question/question")
    Observable<QuestionDetailResp> postQuestionsDeatil(
            @FieldMap Map<String, String> fields);

    //vlive_msgs

    @FormUrlEncoded
    @POST("usr/live/vlive_msgs")
    Observable<LiveVmsgsResp> postLiveMsgs(
                                            @FieldMap Map<String, String> fields);

    //visit
    @FormUrlEncoded
    @POST("usr/live/vlive")
    Observable<LiveVisitResp> postLiveVisit(
            @FieldMap Map<String, String> fields);

    //vlive_mutable
    @FormUrlEncoded
    @POST("usr/live/vlive_mutable")
    Observable<LiveMutableBean> getLiveMutable(
            @FieldMap Map<String, String> fields);

    //reward
    @FormUrlEncoded
    @POST("usr/live/reward")
    Observable<StorePayRes> getLiveReward(
            @FieldMap Map<String, String> fields);

    //reward_rank
    @FormUrlEncoded
    @POST("usr/live/reward_rank")
    Observable<LiveRewardRankResp> getLiveRewardRank(
            @FieldMap Map<String, String> fields);

    //share_rank
    @FormUrlEncoded
    @POST("usr/live/share_rank")
    Observable<LiveShareRankResp> getLiveShareRank(
            @FieldMap Map<String, String> fields);

    //user_info
    @POST("usr/live/audience_info")
    Observable<AudienceInfoResp> audienceInfo(
            @Query("liveId") int liveId, @Query("userId") String userId);


    //presents
    @FormUrlEncoded
    @POST("usr/store/presents")
    Observable<DonateResp> getStorePresents(
            @FieldMap Map<String, String> fields);

    //vlive_send_msg
    @FormUrlEncoded
    @POST("usr/live/vlive_send_msg")
    Observable<SuccessResp> postSendMsg(
                                        @FieldMap Map<String, String> fields);
    //send_msg
    @FormUrlEncoded
    @POST("usr/live/alive_send_msg")
    Observable<SuccessResp> postALiveSendMsg(
            @FieldMap Map<String, String> fields);

    //is_admin
    @FormUrlEncoded
    @POST("usr/live/is_admin")
    Observable<SuccessResp> postLiveIsAdmine(
                                        @FieldMap Map<String, String> fields);

    //gifts
    @FormUrlEncoded
    @POST("live/gifts")
    Observable<LiveGiftsResp> postLiveGifts(
                                        @FieldMap Map<String, String> fields);

    //collect__course
    @FormUrlEncoded
    @POST("usr/course/collect_course")
    Observable<SuccessResp> postCollectCourse(
                                        @FieldMap Map<String, String> fields);


    //bundle
    @FormUrlEncoded
    @POST("usr/course/bundle")
    Observable<BundleDetailResp> postCourseBundle(
                                        @FieldMap Map<String, String> fields);

    //user
    @FormUrlEncoded
    @POST("dashboard/user/user")
    Observable<MemberDetailResp> postUserUser(
                                              @FieldMap Map<String, String> fields);


    //bundles
    @FormUrlEncoded
    @POST("usr/course/bundles")
    Observable<CourseListResp> postCourseBundles(
                                        @FieldMap Map<String, String> fields);


    //bundle_courses
    @FormUrlEncoded
    @POST("usr/course/bundle_courses")
    Observable<BundleCoursesResp> postCourseBundleCourses(
                                              @FieldMap Map<String, String> fields);


    //my_bundles
    @FormUrlEncoded
    @POST("usr/course/my_bundles")
    Observable<CourseListResp> postCourseMyBundles(
                                                   @FieldMap Map<String, String> fields);



    //collect_bundle
    @FormUrlEncoded
    @POST("usr/course/collect_bundle")
    Observable<SuccessResp> postCollectBundle(
                                                   @FieldMap Map<String, String> fields);


    //user
    @FormUrlEncoded
    @POST("dashboard/user/users")
    Observable<MemberListResp> postUserUsers(
                                             @FieldMap Map<String, String> fields);

    //avatar_profiles
    @FormUrlEncoded
    @POST("usr/user/profiles")
    Observable<UserProfilesResp> postUserProfiles(
                                          @FieldMap Map<String, String> fields);

 //member_info
    @FormUrlEncoded
    @POST("usr/member/info")
    Observable<MemInfoRes> postUserMemInfo(
            @FieldMap Map<String, String> fields);

    //member_Grade
    @FormUrlEncoded
    @POST("usr/member/grades")
    Observable<MemListRes> postUserMemList(
            @FieldMap Map<String, String> fields);

    //promotion_info
    @FormUrlEncoded
    @POST("usr/promotion/agent_info")
    Observable<UserAgentInfoResp> postProAgentInfo(
                                          @FieldMap Map<String, String> fields);

    //user_follow
    @FormUrlEncoded
    @POST("user/follow")
    Observable<SuccessResp> postUserFollow(
                                                   @FieldMap Map<String, String> fields);

    //googlecoin_setting
    @FormUrlEncoded
    @POST("usr/finance/googlecoin_settings")
    Observable<GoogleCoinSettingResp> postUserGoogleSetting(
                                           @FieldMap Map<String, String> fields);

    //finance_bills
    @FormUrlEncoded
    @POST("usr/finance/bills")
    Observable<BillsHistoryResp> postUserFinaceBills(
                                            @FieldMap Map<String, String> fields);

    //google_coin
    @FormUrlEncoded
    @POST("usr/finance/recharge_googlecoin")
    Observable<SuccessResp> postUserRechargeGoogle(
                                            @FieldMap Map<String, String> fields);

    //finance_overall  new
    @FormUrlEncoded
    @POST("usr/finance/overall")
    Observable<BalanceOverAllResp> postUserNewOverall(
                                                           @FieldMap Map<String, String> fields);
    //finance_balance
    @FormUrlEncoded
    @POST("usr/finance/balance")
    Observable<SuccessIntResp> postUserFinaceOverall(
                                                              @FieldMap Map<String, String> fields);

    //finance_bills
    @FormUrlEncoded
    @POST("usr/finance/bills")
    Observable<FananceBillsResp> postUserFinanceBills(
                                                         @FieldMap Map<String, String> fields);


    //search
    @FormUrlEncoded
    @POST("usr/search/search")
    Observable<SearchListResp> postSearchSearch(
                                                         @FieldMap Map<String, String> fields);



    //user_profile
    @FormUrlEncoded
    @POST("usr/live/audience_info")
    Observable<UserProfileResp> postUserProfile(
                                                         @FieldMap Map<String, String> fields);

    //mutable
    @FormUrlEncoded
    @POST("usr/live/vlive_mutable")
    Observable<RewardBankResp> postLiveVliveMutable(
                                                         @FieldMap Map<String, String> fields);

    //send_gift
    @FormUrlEncoded
    @POST("live/send_gift")
    Observable<SuccessResp> postLiveSendGift(
                                                         @FieldMap Map<String, String> fields);

    //unmute
    @FormUrlEncoded
    @POST("usr/live/unmute")
    Observable<SuccessResp> postLiveUnMute(
                                             @FieldMap Map<String, String> fields);
    //unmute
    @FormUrlEncoded
    @POST("dashboard/community/unmute")
    Observable<SuccessResp> postUnMute(
                                           @FieldMap Map<String, String> fields);

    //mute
    @FormUrlEncoded
    @POST("usr/live/mute")
    Observable<SuccessResp> postLiveMute(
                                           @FieldMap Map<String, String> fields);
    //suspend
    @FormUrlEncoded
    @POST("usr/live/suspend")
    Observable<SuccessResp> postLiveSuspend(
                                           @FieldMap Map<String, String> fields);
    //mute
    @FormUrlEncoded
    @POST("dashboard/community/mute")
    Observable<SuccessResp> postMute(
                                     @FieldMap Map<String, String> fields);


    //present_detail
    @FormUrlEncoded
    @POST("usr/store/present")
    Observable<PresentDetailResp> postPresentDetail(
                                           @FieldMap Map<String, String> fields);

    //course
    @FormUrlEncoded
    @POST("usr/course/course")
    Observable<LiveLiveResp> postLiveLive(
            @FieldMap Map<String, String> fields);

    //course
    @FormUrlEncoded
    @POST("usr/course/course")
    Observable<CourseDetailResp> postCourseCourse(
            @FieldMap Map<String, String> fields);


    //courses
    @FormUrlEncoded
    @POST("usr/course/courses")
    Observable<CourseListResp> postCourseCourses(
                                        @FieldMap Map<String, String> fields);

    //courses_byids
    @FormUrlEncoded
    @POST("usr/course/courses_byids")
    Observable<CourseByidsListResp> postCourseCoursesByids(
            @FieldMap Map<String, String> fields);

    //exists
    @FormUrlEncoded
    @POST("usr/collection/exists_collection")
    Observable<CollectionResp> postBundleIsCollect(
            @FieldMap Map<String, String> fields);




    //my_courses
    @FormUrlEncoded
    @POST("usr/course/my_courses")
    Observable<CourseListResp> postCourseMyCourses(
                                        @FieldMap Map<String, String> fields);

    //owner_posts
    @FormUrlEncoded
    @POST("usr/community/owner_posts")
    Observable<CommunityPostResp> postOwnerDynamic(
            @FieldMap Map<String, String> fields);

    //buy_bundle
    @FormUrlEncoded
    @POST("usr/course/buy_bundle")
    Observable<StorePayRes> postCourseBuyBundle(
                                           @FieldMap Map<String, String> fields);


    //highlight_posts
    @FormUrlEncoded
    @POST("usr/community/highlight_posts")
    Observable<CommunityPostResp> postEssenceDynamic(
                                         @FieldMap Map<String, String> fields);


    //latest_posts
    @FormUrlEncoded
    @POST("usr/community/latest_posts")
    Observable<CommunityPostResp> postLatest_posts(
                                                     @FieldMap Map<String, String> fields);

    //save_post
    @FormUrlEncoded
    @POST("usr/community/save_post")
    Observable<SuccessResp> postSavePost(
                                                     @FieldMap Map<String, String> fields);

    //visit_post
    @FormUrlEncoded
    @POST("usr/community/visit_post")
    Observable<VisitPostResp> postCommunityVisitPost(
                                                   @FieldMap Map<String, String> fields);
    //remove_post
    @FormUrlEncoded
    @POST("usr/community/remove_post")
    Observable<SuccessResp> postRemovePost(
                                                     @FieldMap Map<String, String> fields);
    //highlight_post
    @FormUrlEncoded
    @POST("usr/community/highlight_post")
    Observable<SuccessResp> posthighlight(
                                             @FieldMap Map<String, String> fields);
    //notice_post
    @FormUrlEncoded
    @POST("usr/community/notice_post")
    Observable<SuccessResp> postnotice(
            @FieldMap Map<String, String> fields);

    /**
     * Member removal uses the dashboard/community prefix, as do the mute, unmute, mutes, blacks,
     * black and remove_black calls. Posts, comments, admins and roles use usr/community. Moving a
     * call between the prefixes changes which server module answers.
     */
    @FormUrlEncoded
    @POST("dashboard/community/remove_member")
    Observable<SuccessResp> postRemoveMems(
            @FieldMap Map<String, String> fields);

    /**
     * Saving a comment returns only SuccessResp. Its removal counterpart is postComRemoveComment,
     * a separate path that also returns SuccessResp.
     */
    @FormUrlEncoded
    @POST("usr/community/save_comment")
    Observable<SuccessResp> postComSaveComment(
                                              @FieldMap Map<String, String> fields);

    /**
     * Muted members are parsed as CommunityMemsRes, the same type as postCommunityBlacks and
     * postCommunityMems. One member-list handler can take all three replies.
     */
    @FormUrlEncoded
    @POST("dashboard/community/mutes")
    Observable<CommunityMemsRes> postCommunityMutes(
                                               @FieldMap Map<String, String> fields);

    /**
     * The blacklist is read into CommunityMemsRes under the dashboard prefix. postCommunityMems
     * fetches the ordinary member list from usr/community.
     */
    @FormUrlEncoded
    @POST("dashboard/community/blacks")
    Observable<CommunityMemsRes> postCommunityBlacks(
                                                @FieldMap Map<String, String> fields);
    /**
     * Adds to the blacklist. Undoing it is a separate call, postRemoveBlack, and both return only
     * SuccessResp.
     */
    @FormUrlEncoded
    @POST("dashboard/community/black")
    Observable<SuccessResp> postBlackMems(
                                                     @FieldMap Map<String, String> fields);

    /**
     * Removes a blacklist entry. postCommunityBlacks can be called again to re-read the list.
     */
    @FormUrlEncoded
    @POST("dashboard/community/remove_black")
    Observable<SuccessResp> postRemoveBlack(
                                          @FieldMap Map<String, String> fields);

    //saveadmin
    @FormUrlEncoded
    @POST("usr/community/save_admin")
    Observable<SuccessResp> postCommunitySaveAdm(
                                          @FieldMap Map<String, String> fields);
    //remove_admin
    @FormUrlEncoded
    @POST("usr/community/remove_admin")
    Observable<SuccessResp> postCommunityRemoveAdm(
                                                  @FieldMap Map<String, String> fields);

    //save_owner
    @FormUrlEncoded
    @POST("usr/community/save_owner")
    Observable<SuccessResp> postCommunitySaveOwner(
                                                  @FieldMap Map<String, String> fields);

    //favor
    @FormUrlEncoded
    @POST("usr/community/favor")
    Observable<SuccessResp> postCommunityFavor(
                                                   @FieldMap Map<String, String> fields);

    //remove_comment
    @FormUrlEncoded
    @POST("usr/community/remove_comment")
    Observable<SuccessResp> postComRemoveComment(
                                               @FieldMap Map<String, String> fields);

    //collect
    @FormUrlEncoded
    @POST("usr/community/collect")
    Observable<SuccessResp> postCollectCommunity(
                                               @FieldMap Map<String, String> fields);

    //share
    @FormUrlEncoded
    @POST("usr/community/share")
    Observable<ShareBean> postShareCommunity(
                                               @FieldMap Map<String, String> fields);

    //share
    @FormUrlEncoded
    @POST("usr/course/share_course")
    Observable<ShareBean> postShareCourse(
                                               @FieldMap Map<String, String> fields);
    //share
    @FormUrlEncoded
    @POST("usr/course/share_bundle")
    Observable<ShareBean> postShareBundle(
            @FieldMap Map<String, String> fields);

    //user_share_setting
    @FormUrlEncoded
    @POST("usr/media/profile")
    Observable<ShareSettingResp> postDMProfile(
                                             @FieldMap Map<String, String> fields);



    //my_role
    @FormUrlEncoded
    @POST("usr/community/my_role")
    Observable<CommunityRoleRes> postCommunityMyRole(
                                               @FieldMap Map<String, String> fields);

    //members
    @FormUrlEncoded
    @POST("usr/community/members")
    Observable<CommunityMemsRes> postCommunityMems(
                                                   @FieldMap Map<String, String> fields);



    //community
    @FormUrlEncoded
    @POST("usr/community/community")
    Observable<CommunityDetailResp> postCommunityDetail(
                                                   @FieldMap Map<String, String> fields);

    //trainer
    @FormUrlEncoded
    @POST("usr/trainer/collect")
    Observable<SuccessResp> postCollectTrainer(
                                                   @FieldMap Map<String, String> fields);

    /**
     * This is one of several collect calls: trainer, community, course, bundle and activity. Each
     * goes to its own path and returns SuccessResp. Checking whether something is already
     * collected is done separately through postBundleIsCollect at
     * usr/collection/exists_collection.
     */
    @FormUrlEncoded
    @POST("usr/activity/collect")
    Observable<SuccessResp> postCollectActivity(@FieldMap Map<String, String> fields);

    //watch
    @FormUrlEncoded
    @POST("usr/bigdata/watch")
    Observable<SuccessIntResp> postBigDatawatch(
            @FieldMap Map<String, String> fields);

    //share
    @FormUrlEncoded
    @POST("usr/bigdata/share")
    Observable<SuccessResp> postBigDataShare(
            @FieldMap Map<String, String> fields);

    //vlive_share
    @FormUrlEncoded
    @POST("usr/live/share")
    Observable<ShareBean> postLiveShare(
            @FieldMap Map<String, String> fields);


    //csmobile
    @FormUrlEncoded
    @POST("usr/media/csmobile")
    Observable<SuccessMobileResp> CsContact(
            @FieldMap Map<String, String> fields);

}
