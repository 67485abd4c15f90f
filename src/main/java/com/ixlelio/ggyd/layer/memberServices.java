/*
 * Singleton request layer that turns screen data needs into HTTP calls through ConnectionService
 * and parses the JSON replies into model lists or boolean results. Each public get or send method
 * first builds an anonymous ResultService or ResultObjectService and stores it in a field, then
 * passes that field as the reply handler, so the builder must run before the request is issued.
 * List replies are parsed object by object into a fresh list field and handed to the caller's
 * ListCallback from a finally block, so a parse error still delivers the items read up to that
 * point. Login stores the returned token and e-mail in preferences, and the two mix methods chain
 * a second request from the first reply and interleave both results.
 */
package com.ixlelio.ggyd.layer;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixlelio.ggyd.connection.ConnectionService;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.PrefencesHelper;
import com.ixlelio.ggyd.model.ActivitiesProfile;
import com.ixlelio.ggyd.model.Career;
import com.ixlelio.ggyd.model.Company;
import com.ixlelio.ggyd.model.CompanyDetail;
import com.ixlelio.ggyd.model.Content;
import com.ixlelio.ggyd.model.Event;
import com.ixlelio.ggyd.model.Member;
import com.ixlelio.ggyd.model.Profile;
import com.ixlelio.ggyd.model.Question;
import com.ixlelio.ggyd.model.QuestionDetail;
import com.ixlelio.ggyd.model.Search;
import com.ixlelio.ggyd.model.Sector;
import com.ixlelio.ggyd.model.SectorCompany;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one list field and one callback field per kind of request; since there is one shared
 * instance, a second call of the same kind replaces both fields, and a reply then fills whichever
 * list is current at that moment.
 */
public class memberServices {

    /**
     * Result lists, each recreated by its get method and filled by the matching callback; the
     * ListCallback receives the list object itself, not a copy.
     */
    private ArrayList<Member> memberListArray;
    private ArrayList<Company> companyListArray;
    private ArrayList<Sector> sectorListArray;
    private ArrayList<SectorCompany> companySectorsArray;
    private ArrayList<Question> questionListArray;
    private ArrayList<Search> searchArrayList;
    private ArrayList<QuestionDetail> questionDetailArrayList;
    private ArrayList<Event> eventListArray;
    private ArrayList<Content> contentDetailListArray;
    private ArrayList<CompanyDetail> companyDetailListArray;
    private ArrayList<CompanyDetail> companyProfileDetailListArray;
    private ArrayList<Career> careerDetailListArray;
    private ArrayList<Profile> profileDetailListArray;
    private ArrayList<ActivitiesProfile> profileActListArray;
    private ArrayList<Event> mixEventListArray;
    private ArrayList<Event> mixAnnListArray;

    /**
     * Created lazily by sharedInstance and then reused, so every field below is shared by all
     * callers.
     */
    private static memberServices instance;

    private memberServices(){}
    
    /**
     * Returns the single instance, building it on the first call; later calls return the same
     * object.
     */
    public static memberServices sharedInstance(){

        if(instance == null){
            instance = new memberServices();
        }
        return instance;
    }

    /**
     * Posts the answer text under the question_id and text keys; the reply body is ignored and
     * only success or failure reaches answercallback as a boolean.
     */
    public void sendAnswer(Activity  activity , NodataCallback answercallback  , String question_id ,String answer){

        Map<Object, Object> jsonValues = new HashMap<Object, Object>();
        jsonValues.put("question_id", question_id);
        jsonValues.put("text", answer);

        // Must run before the post so sendAnswerCallback holds a handler bound to this call's
        // answercallback.
        mSendAnswerCallback(activity,answercallback);

        ConnectionService.sharedInstance(activity)
                .postDataVolley(Constants.SendAnswer,
                        sendAnswerCallback, activity, jsonValues, Request.Method.POST);

    }

    /**
     * Handler for the latest sendAnswer call, replaced each time mSendAnswerCallback runs.
     */
    ResultObjectService sendAnswerCallback ;
    public void mSendAnswerCallback(Activity activity , NodataCallback answercallback){

        // Both outcomes go to notifySuccess, true for a reply and false for an error, so the
        // caller never gets a separate error call.
        sendAnswerCallback= new ResultObjectService() {
            @Override
            public void notifySuccess(JSONObject object) {
                answercallback.notifySuccess(true);

                    }

            @Override
            public void notifyError() {
                answercallback.notifySuccess(false);
            }
        };
    }

    /**
     * Fetches answers for one question by appending its id to the GetAnswers path, so id 7 gives
     * GetAnswers followed by 7.
     */
    public void getQuestionDetail(Activity activity  , ListCallback listCallback , int id ){

        questionDetailArrayList = new ArrayList<>();

        mQuestionDetailCallback(activity,listCallback);

        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,Constants.GetAnswers+id,questionDetailCallback);

    }

    ResultService questionDetailCallback ;
    public void mQuestionDetailCallback(Activity activity , ListCallback listCallback ){
        // Parses each array element into a QuestionDetail; the list goes to listCallback even
        // after a JSONException, holding the elements before the one that failed.
        questionDetailCallback = new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {

                try {
                    JSONObject objectNode ;
                    for(int i = 0 ; i <arr.length() ; i++){
                        objectNode = arr.getJSONObject(i);
                       QuestionDetail questionDetail =new QuestionDetail(objectNode);
                        questionDetailArrayList.add(questionDetail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    listCallback.notifySuccess(questionDetailArrayList);
                }

            }

            @Override
            public void notifyError() {
                // Unlike most handlers here, a failed request is forwarded to
                // listCallback.notifyError.
                listCallback.notifyError();
            }
        };
    }

    /**
     * Passes the caller's own ResultService straight to the request, so parsing the home page
     * reply is left entirely to the caller.
     */
    public void getHomePage(Activity activity , ResultService service){
        Map<String, String> jsonValues = new HashMap<String, String>();
        ConnectionService.sharedInstance(activity)
                .volleyArrayList(Request.Method.GET,
                        activity,Constants.GetHomePage, service);
    }

    ResultObjectService deletecallback ;
    /**
     * Requests deletion by appending contentId to the DeleteContent path, sending an empty map
     * with the GET method through postDataVolley; the outcome reaches nodataCallback as true or
     * false.
     */
    public void deleteContent(Activity activity ,NodataCallback nodataCallback , int contentId ) {
        // Builds deletecallback first, since the request below reads that field.
        mDeleteContentCallback(activity,nodataCallback);
        Map<Object, Object> jsonValues = new HashMap<Object, Object>();

        ConnectionService.sharedInstance(activity)
                .postDataVolley(Constants.DeleteContent+contentId,
                        deletecallback, activity, jsonValues, Request.Method.GET);
    }

    public void mDeleteContentCallback(Activity activity , NodataCallback nodataCallback){
       deletecallback= new ResultObjectService() {
            @Override
            public void notifySuccess(JSONObject object) {
                nodataCallback.notifySuccess(true);
                    }

            @Override
            public void notifyError() {
                nodataCallback.notifySuccess(false);
            }
        };
    }


    ResultObjectService loginsCallback ;
    /**
     * Posts email and password; on a reply containing token, the token and the given username are
     * saved before nodataCallback gets true.
     */
    public void getLogin(final Activity  activity , NodataCallback nodataCallback , String username , String password){

        mLoginCallback(activity , nodataCallback , username);

        Map<Object, Object> jsonValues = new HashMap<Object, Object>();
        jsonValues.put("email", username);
        jsonValues.put("password", password);

        ConnectionService.sharedInstance(activity)
                .postDataVolley(Constants.Login,
                        loginsCallback, activity, jsonValues, Request.Method.POST);

    }

    /**
     * The handler captures mail from getLogin, so the stored address is the one typed in rather
     * than one from the reply.
     */
    public void mLoginCallback(final Activity activity , NodataCallback nodataCallback , String mail){

        loginsCallback = new ResultObjectService() {
            @Override
            public void notifySuccess(JSONObject object) {

                try {
                    // A reply without a string token throws JSONException here, so nothing is
                    // stored and the caller gets false.
                    String token = object.getString("token");
                    // Saved under the keys token and mail, token first; if the first write
                    // succeeds both are written before success is reported.
                    PrefencesHelper.sharedInstance().setPreferences(activity, "token", token);
                    PrefencesHelper.sharedInstance().setPreferences(activity, "mail", mail);
                    nodataCallback.notifySuccess(true);

                } catch (JSONException e) {
                    nodataCallback.notifySuccess(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void notifyError() {
                nodataCallback.notifySuccess(false);
            }
        };
    }

    /**
     * Loads an activity list from urlHeader followed by id, letting the caller choose the
     * endpoint; a header ending in a slash with id 3 gives that header plus 3.
     */
    public void getProfileTabs (Activity  activity  , ListCallback listCallback  ,int id  , String urlHeader ){
        profileActListArray = new ArrayList<>();
        mProfileActCallback(activity,listCallback);
        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,urlHeader+id,profileActCallback);
    }

    ResultService profileActCallback ;
    public void mProfileActCallback(Activity activity  , ListCallback listCallback){

        profileActCallback = new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {
                // Cleared before parsing so a reply handled on the same list does not append
                // duplicates.
                profileActListArray.clear();
                try {

                    JSONObject objectNode ;
                    for(int i =0 ; i<arr.length() ; i++){
                        objectNode = arr.getJSONObject(i);
                        ActivitiesProfile activitiesProfile = new ActivitiesProfile(objectNode);
                        profileActListArray.add(activitiesProfile);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {


                    listCallback.notifySuccess(profileActListArray);
                }
            }

            // On error nothing is reported, so listCallback is not called when this request fails.
            @Override
            public void notifyError() {

            }
        };
    }

    /**
     * Loads one member profile with its companies and career history; self decides whether an id
     * is sent.
     */
    public void getProfileDetail(Activity activity, ListCallback listener, int id , boolean self){

        // All three lists are recreated here; the reply handler clears only the first two, so the
        // career list starts empty only through this step.
        profileDetailListArray = new ArrayList<>();
        companyProfileDetailListArray = new ArrayList<>();
        careerDetailListArray = new ArrayList<>();
        mProfileDetaiCallback(activity,listener);

        // With self true the bare endpoint is used, otherwise ?memberId= and the id are appended,
        // so id 42 gives the endpoint followed by ?memberId=42.
        String url = self? Constants.GetMemberProfileDetailsById :Constants.GetMemberProfileDetailsById + "?memberId=" + id;
        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,url,profileDetailCallback);
    }

    ResultService profileDetailCallback;
    public void mProfileDetaiCallback(Activity activity, ListCallback listener){
        profileDetailCallback = new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {
                JSONObject objectNode;
                JSONArray generalArray;
                JSONArray companyArray;
                JSONArray careerArray;
                profileDetailListArray.clear();
                companyProfileDetailListArray.clear();
                try {

                    // The reply is read by position: element 0 holds general, element 1 company
                    // and element 2 career, each an array of objects.
                    objectNode = arr.getJSONObject(0);
                    generalArray = objectNode.getJSONArray("general");
                    for(int i = 0 ; i<generalArray.length() ; i++)
                    {
                        objectNode = generalArray.getJSONObject(i);
                        Profile profile = new Profile(objectNode);
                        profileDetailListArray.add(profile);
                    }

                    objectNode = arr.getJSONObject(1);
                    companyArray = objectNode.getJSONArray("company");
                    for(int i = 0 ; i<companyArray.length() ; i++)
                    {
                        objectNode = companyArray.getJSONObject(i);
                        CompanyDetail companyDetail = new CompanyDetail(objectNode);
                        companyProfileDetailListArray.add(companyDetail);
                    }

                    objectNode = arr.getJSONObject(2);
                    careerArray = objectNode.getJSONArray("career");
                    for(int i = 0 ; i<careerArray.length() ; i++)
                    {
                        objectNode = careerArray.getJSONObject(i);
                        Career career = new Career(objectNode);
                        careerDetailListArray.add(career);
                    }

                } catch (JSONException e) {
                    // A missing element or key stops parsing at that point, leaving the later
                    // lists empty or partial.
                    e.printStackTrace();
                }finally {
                // attach companies and career to the first profile, if any was parsed
                try{
                    // The company and career lists are attached to the first profile only; if no
                    // profile was parsed, get(0) throws, the empty catch skips attaching, and the
                    // listener still gets the empty list.
                    profileDetailListArray.get(0).setCompanyArrayList(companyProfileDetailListArray);
                    profileDetailListArray.get(0).setCareerArrayList(careerDetailListArray);}catch (Exception ex){}
                    listener.notifySuccess(profileDetailListArray);
                }

            }

            @Override
            public void notifyError() {

            }
        };
    }

    /**
     * Loads sector links for a company by appending companyId to the GetCompanySector path.
     */
    public void getCompanySectors (Activity activity , ListCallback listCallback , int companyId){

        companySectorsArray= new ArrayList<>();

        mCompanySectorsCallback(activity,listCallback);

        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,Constants.GetCompanySector+companyId,companySectorsCallback);

    }

    ResultService companySectorsCallback ;
    public void mCompanySectorsCallback(Activity activity , ListCallback listCallback ){
        companySectorsCallback = new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {

                try {

                    JSONObject objectNode ;
                    companySectorsArray.clear();

                    for(int i = 0 ; i <arr.length() ; i++){

                        objectNode = arr.getJSONObject(i);
                        SectorCompany sectorCompany =new SectorCompany(objectNode);
                        companySectorsArray.add(sectorCompany);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    listCallback.notifySuccess(companySectorsArray);
                }

            }

            // Errors are not reported, so listCallback is not called on a failed request.
            @Override
            public void notifyError() {

            }
        };
    }

    /**
     * Loads company details by appending companyID to GetCompanyById; each array element becomes a
     * CompanyDetail.
     */
    public void getCompanyDetail (Activity activity  , ListCallback listCallback , int companyID ){

        companyDetailListArray = new ArrayList<>();
        mCompanyDetaiCallback(activity,listCallback);
        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,Constants.GetCompanyById+companyID,companyDetailCallback);
    }

    ResultService companyDetailCallback ;
    public void mCompanyDetaiCallback(Activity activity , ListCallback listCallback){

        companyDetailCallback= new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {
                // Cleared before parsing so the handed-over list holds only this reply's elements.
                companyDetailListArray.clear();
                try {

                    JSONObject objectNode ;

                    for(int i = 0 ; i <arr.length() ; i++){

                        objectNode = arr.getJSONObject(i);
                        CompanyDetail companyDetail =new CompanyDetail(objectNode);
                        companyDetailListArray.add(companyDetail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    listCallback.notifySuccess(companyDetailListArray);
                }

            }

            @Override
            public void notifyError() {

            }
        };
    }

    public void getSearch (Activity activity  , ListCallback listCallback , String body ){

        searchArrayList = new ArrayList<>();
        mSearchCallback(activity,listCallback);
        // Uri.encode percent-escapes the search text before it is appended, so a query such as a b
        // is sent as a%20b and reserved characters cannot split the URL.
        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,Constants.Search+Uri.encode(body),searchCallback);

    }

    ResultService searchCallback ;
    public void mSearchCallback(Activity activity, ListCallback listCallback){

        searchCallback = new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {

                try {
                    JSONObject objectNode ;
                    searchArrayList.clear();

                    for(int i = 0 ; i<arr.length() ; i++){
                        objectNode = arr.getJSONObject(i);
                        Search search =new Search(objectNode);
                        searchArrayList.add(search);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    listCallback.notifySuccess(searchArrayList);
                }

            }

            @Override
            public void notifyError() {

            }
        };
    }

    /**
     * Loads content details by appending id to GetContentDetails; the reply array is parsed into
     * Content objects.
     */
    public void getContentDetail (Activity activity  , ListCallback listCallback , int id){

        contentDetailListArray = new ArrayList<>();
        mContentDetailCallback(activity,listCallback);
        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,Constants.GetContentDetails+id,contentDetailCallback);

    }

    ResultService contentDetailCallback ;
    public void mContentDetailCallback(Activity activity , ListCallback listCallback ){
        contentDetailCallback= new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {

                try {

                    JSONObject objectNode ;
                    contentDetailListArray.clear();

                    for(int i = 0 ; i <arr.length() ; i++){

                        objectNode = arr.getJSONObject(i);
                        Content content =new Content(objectNode);
                        contentDetailListArray.add(content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    listCallback.notifySuccess(contentDetailListArray);
                }

            }

            @Override
            public void notifyError() {

            }
        };
    }

    /**
     * Starts the two-request announcement flow: resets the result list and both staging lists,
     * builds the first-pass handler with type true and requests association announcements.
     */
    public void getMixAnns (Activity activity  , ListCallback listCallback){

        mixAnnListArray = new ArrayList<>();
        firstMixAnn = new ArrayList<>();
        secondMixAnn = new ArrayList<>();

        mMixAnnCallback(activity , listCallback ,true);
        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,Constants.GetAssociationAnnouncements,mixAnnCallback);
    }
    /**
     * Staging lists: firstMixAnn holds association announcements and secondMixAnn member
     * announcements until the second reply arrives.
     */
    ArrayList<Event> firstMixAnn = null;
    ArrayList<Event> secondMixAnn = null;
    /**
     * Replaced between the two passes, so it points at the second-pass handler once the first
     * reply has been handled.
     */
    ResultService mixAnnCallback = null;
    // First pass collects association announcements, then requests member announcements;
    // the second pass interleaves up to five of each into the result list.
    public void mMixAnnCallback (Activity activity, ListCallback listCallback , Boolean type){

        mixAnnCallback = new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {
                // The result list is cleared on both passes; only the first pass clears the
                // staging lists, so the second pass keeps what the first one staged.
                mixAnnListArray.clear();
                if (type) {
                    firstMixAnn.clear();
                    secondMixAnn.clear();
                }
                try {
                    JSONObject objectNode;
                    for (int i = 0; i < arr.length(); i++) {
                        objectNode = arr.getJSONObject(i);
                        Event events = new Event(objectNode);
                        // type selects the pass: first-pass items are marked as not member and
                        // staged in firstMixAnn, second-pass items are marked as member and staged
                        // in secondMixAnn.
                        if (type){
                            events.setMember(false);
                            firstMixAnn.add(events);
                        }
                        else {
                            events.setMember(true);
                            secondMixAnn.add(events);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!type){

                        // Takes indexes 0 to 4 from each list alternately; a missing index throws
                        // and is swallowed, so a shorter list simply contributes less. With 2
                        // association and 7 member items the result is first0, second0, first1,
                        // second1, second2, second3, second4, seven items; the most is ten.
                        for(int i = 0 ; i < 5 ; i++){
                            try{mixAnnListArray.add(firstMixAnn.get(i));}catch (Exception ex) {}
                            try{mixAnnListArray.add(secondMixAnn.get(i));}catch (Exception ex) {}
                        }
                        listCallback.notifySuccess(mixAnnListArray);
                    }
                    else{

                        // Rebuilds the handler for the second pass before issuing the member
                        // request, so that reply takes the type false branch; a parse error in the
                        // first pass still leads here.
                        mMixAnnCallback (activity, listCallback,false);
                        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,Constants.GetMemberAnnouncements,mixAnnCallback);
                    }
                }
            }

            // A failed request on either pass reports nothing, so listCallback is not called and
            // the flow stops.
            @Override
            public void notifyError() {

            }
        };
    }

    /**
     * Same two-pass flow as getMixAnns, over association and member activities with their own
     * staging lists and handler.
     */
    public void getMixEvents (Activity activity  , ListCallback listCallback){

        mixEventListArray = new ArrayList<>();
        firstMix = new ArrayList<>();
        secondMix = new ArrayList<>();

        mMixEventCallback(activity , listCallback ,true);
        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,Constants.GetAssociationActivities,mixEventCallback);
    }
    /**
     * Staging lists: firstMix for association activities, secondMix for member activities.
     */
    ArrayList<Event> firstMix = null;
    ArrayList<Event> secondMix = null;
    ResultService mixEventCallback = null;
    // First pass collects association activities, then requests member activities;
    // the second pass interleaves up to five of each into the result list.
    public void mMixEventCallback (Activity activity, ListCallback listCallback , Boolean type){

        mixEventCallback = new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {
                // Result list cleared on both passes, staging lists only on the first, exactly as
                // in the announcement handler.
                mixEventListArray.clear();
                if (type) {
                    firstMix.clear();
                    secondMix.clear();
                }
                try {
                    JSONObject objectNode;
                    for (int i = 0; i < arr.length(); i++) {
                        objectNode = arr.getJSONObject(i);
                        Event events = new Event(objectNode);
                        if (type){
                        events.setMember(false);
                        firstMix.add(events);
                        }
                        else {
                            events.setMember(true);
                            secondMix.add(events);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!type){

                        // Interleaves as in the announcement flow: up to five from each source
                        // alternately, at most ten events, with missing indexes skipped.
                        for(int i = 0 ; i < 5 ; i++){
                            try{mixEventListArray.add(firstMix.get(i));}catch (Exception ex) {}
                            try{mixEventListArray.add(secondMix.get(i));}catch (Exception ex) {}
                        }
                        listCallback.notifySuccess(mixEventListArray);
                    }
                    else{

                        // Second request for member activities, handled by the type false handler
                        // built just before it.
                        mMixEventCallback (activity, listCallback,false);
                        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,Constants.GetMemberActivities,mixEventCallback);
                    }
                }
            }

            @Override
            public void notifyError() {

            }
        };
    }

    /**
     * Loads events from a caller-supplied URL, so the same parsing serves any endpoint that
     * returns an array of event objects.
     */
    public void getEvents (Activity activity  , ListCallback listCallback ,  String url){

        eventListArray = new ArrayList<>();
        mEventCallback(activity,listCallback);
        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,url,eventCallback);

    }

    ResultService eventCallback;
    public void mEventCallback(Activity activity , ListCallback listCallback) {
        eventCallback = new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {
                // Cleared before parsing so only this reply's events are delivered.
                eventListArray.clear();
                try {

                    JSONObject objectNode ;

                    for(int i = 0 ; i<arr.length() ; i++){

                        objectNode = arr.getJSONObject(i);

                        Event events = new Event(objectNode);
                        eventListArray.add(events);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    listCallback.notifySuccess(eventListArray);
                }
            }

            @Override
            public void notifyError() {
            }
        };

    }

    /**
     * Loads the sector list from GetDisplaySectors into Sector objects.
     */
    public void getSectors(final Activity activity, ListCallback listCallback) {


        sectorListArray =new ArrayList<>();

        mSectorCallback(activity, listCallback);

        ConnectionService.sharedInstance(activity)
                .volleyArrayList(Request.Method.GET, activity,
                        Constants.GetDisplaySectors, sectorCallback);


    }

    ResultService sectorCallback;
    public void mSectorCallback(final Activity activity, ListCallback listCallback){
        sectorCallback = new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {
                sectorListArray.clear();
                try {
                    JSONObject objectNode ;

                    for(int i = 0 ; i <arr.length() ; i++){

                        objectNode = arr.getJSONObject(i);
                        Sector sector =new Sector(objectNode);
                        sectorListArray.add(sector);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    listCallback.notifySuccess(sectorListArray);
                }
            }

            @Override
            public void notifyError() {
            }
        };
    }

    /**
     * Requests questions with the fixed query memberId=-1 appended to GetQuestions.
     */
    public void getQuestions (Activity activity  , ListCallback listCallback ){

        questionListArray = new ArrayList<>();
        mQuestionCallback(activity,listCallback);
        ConnectionService.sharedInstance(activity).volleyArrayList(Request.Method.GET,activity,Constants.GetQuestions + "?memberId=-1",questionCallback);

    }
    ResultService questionCallback;
    public void mQuestionCallback(Activity activity , ListCallback listCallback){
        questionCallback= new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {

                try {
                    JSONObject objectNode ;

                    questionListArray.clear();
                    for(int i = 0 ; i<arr.length() ; i++){
                        objectNode = arr.getJSONObject(i);
                        Question question =new Question(objectNode);
                        // Only questions whose getActive returns true are kept; inactive ones are
                        // parsed and then dropped.
                        if (question.getActive())
                            questionListArray.add(question);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    listCallback.notifySuccess(questionListArray);
                }
            }
            @Override
            public void notifyError() {
            }
        };
    }

    /**
     * Loads companies from the given URL; isSector picks the parsing shape for the reply and is
     * fixed into the handler built next.
     */
    public void getCompanies(final Activity activity, ListCallback listCallback, String url , boolean isSector ) {


        companyListArray = new ArrayList<>();

        mCompanyCallback(activity, listCallback,isSector);

        ConnectionService.sharedInstance(activity)
                .volleyArrayList(Request.Method.GET, activity,
                        url, companyCallback);
    }

    ResultService companyCallback;
    public void mCompanyCallback(final Activity activity, ListCallback listCallback , boolean isSector){
        companyCallback = new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {
                // Cleared before parsing so the delivered list holds only this reply's companies.
                companyListArray.clear();
                try {

                    JSONObject objectNode ;

                    for(int i = 0 ; i <arr.length() ; i++){

                        objectNode = arr.getJSONObject(i);

                        if ( isSector )
                        {
                            /**
                             * when filtering by sector the JSON only carries
                             * "name" and "company_id", so a company is built
                             * from those with the position left empty
                             */
                            Company company = new Company();
                            company.setName(objectNode.getString("name"));
                            company.setId(objectNode.getInt("company_id"));
                            company.setPosition("");
                            companyListArray.add(company);
                        }
                        else
                        {
                            Company company =new Company(objectNode);
                            companyListArray.add(company);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error shows its message as a short toast on activity and then,
                    // through finally, still delivers the companies parsed before it.
                    Toast.makeText(activity,e.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
                }finally {
                    listCallback.notifySuccess(companyListArray);
                }
            }

            @Override
            public void notifyError() {
            }
        };
    }

    /**
     * Loads member names from GetMemberNames and returns them sorted by name.
     */
    public void getMembers(final Activity activity, ListCallback listCallback) {

        memberListArray = new ArrayList<>();
        mMemberCallback(activity, listCallback);
        ConnectionService.sharedInstance(activity)
                .volleyArrayList(Request.Method.GET, activity,
                        Constants.GetMemberNames, memberCallback);
    }

    ResultService memberCallback = null;
    public void mMemberCallback(final Activity activity, ListCallback listCallback){
        memberCallback = new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {

                memberListArray.clear();
                try {
                    JSONObject objectNode ;
                    for(int i = 0 ; i <arr.length() ; i++){

                        objectNode = arr.getJSONObject(i);
                        Member member =new Member(objectNode);

                        memberListArray.add(member);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }finally {
                    // Sorting runs in finally, so even a partial list after a parse error reaches
                    // the caller ordered by name ignoring case; for example alpha sorts before
                    // Beta.
                    Collections.sort(memberListArray, new Comparator<Member>() {
                        @Override
                        public int compare(Member member1, Member member2) {
                            return member1.getName().compareToIgnoreCase(member2.getName());
                        }
                    });
                    listCallback.notifySuccess(memberListArray);
                }
            }

            // Errors are not reported, so listCallback is not called when the request fails.
            @Override
            public void notifyError() {
            }
        };
    }
}
