/*
 * Holds the web service's endpoint addresses. Each one is a fixed string, made when the class
 * loads by adding a method name to starter. Names ending in "=" expect the caller to add an id or
 * text to the end. The paged endpoints always ask for page 1 with a fixed page size. The image
 * folder paths are separate and carry no host.
 */
package com.ixlelio.ggyd.constants;

public class Constants {
    /**
     * Every endpoint is built as starter plus its name, so this trailing slash must stay.
     * The system property ggyd.starter points it at another service (the one in stubs/ here).
     */
    public static final String starter = System.getProperty("ggyd.starter", "https://api.sample-host.example/GGYDWcfService.svc/");

    /**
     * Static finals are set once, when the class loads, so ggyd.starter must be set before
     * Constants is first used. Changing the property after that leaves all these strings as they
     * were.
     */
    public static final String SendAnswer = starter + "SendAnswer";
    public static final String SendForm = starter + "SendForm";
    public static final String Login = starter + "Login";
    public static final String UpdateMemberPhoto = starter + "UpdateMemberPhoto";
    public static final String UpdateMemberSocialMediaInfo = starter + "UpdateMemberSocialMediaInfo";
    public static final String UpdateMemberContactInfo = starter + "UpdateMemberContactInfo";
    public static final String UpdateMemberAccountInfo = starter + "UpdateMemberAccountInfo";
    public static final String UpdateMemberBasicInfo = starter + "UpdateMemberBasicInfo";
    public static final String UpsertQuestion = starter + "UpsertQuestion";
    public static final String UpsertCareer = starter + "UpsertCareer";
    public static final String UpsertCompany = starter + "UpsertCompany";
    public static final String AddContent = starter + "AddContent";

    /**
     * The id is added to the end as is. For example, DeleteCompany + 42 gives starter followed by
     * "DeleteCompany?companyId=42".
     */
    public static final String DeleteCompany = starter + "DeleteCompany?companyId=";
    public static final String DeleteCareer = starter + "DeleteCareer?careerId=";
    public static final String DeleteContent = starter + "DeleteContent?contentId=";

    public static final String GetMemberProfileDetailsById = starter + "GetMemberProfileDetailsById";
    public static final String GetAnswers = starter + "GetAnswers?questionId=";
    public static final String GetQuestions = starter + "GetQuestions";
    public static final String GetMemberQuestionsById = starter + "GetMemberQuestionsById?memberId=";
    public static final String GetMagazineAndDocuments = starter + "GetMagazineAndDocuments";
    /**
     * Paging is fixed in the string: each call asks for page 1 with 20 items, and any other page
     * needs a URL built separately.
     */
    public static final String GetArticles = starter + "GetArticles?pageSize=20&pageNumber=1";
    public static final String GetMemberArticlesById = starter + "GetMemberArticlesById?memberId=";
    /**
     * Same fixed paging as above, but with 10 items per page.
     */
    public static final String GetAssociationActivities = starter + "GetAssociationActivities?pageSize=10&pageNumber=1";
    public static final String GetMemberActivities = starter + "GetMemberActivities?pageSize=10&pageNumber=1";
    public static final String GetMemberActivitiesById = starter + "GetMemberActivitiesById?memberId=";
    public static final String GetAssociationAnnouncements = starter + "GetAssociationAnnouncements?pageSize=10&pageNumber=1";
    public static final String GetMemberAnnouncements = starter + "GetMemberAnnouncements?pageSize=10&pageNumber=1";
    public static final String GetMemberAnnouncementsById = starter + "GetMemberAnnouncementsById?memberId=";
    public static final String GetDiscounts = starter + "GetDiscounts?pageSize=20&pageNumber=1";
    public static final String GetMemberDiscountsById = starter + "GetMemberDiscountsById?memberId=";
    public static final String GetCompanySector = starter + "GetCompanySector?companyId=";
    public static final String GetMemberNames = starter + "GetMemberNames";
    public static final String GetCompanyById = starter + "GetCompanyById?companyId=";
    public static final String GetCompanyNames = starter + "GetCompanyNames";
    public static final String GetSectorCompanies = starter + "GetSectorCompanies?sectorId=";
    public static final String GetDisplaySectors = starter + "GetDisplaySectors";
    public static final String GetHomePage = starter + "GetHomePage";
    public static final String GetStatus = starter + "GetStatus";
    public static final String GetAddCampaignHeader = starter + "GetAddCampaignHeader";
    public static final String GetPresentProjectHeader = starter + "GetPresentProjectHeader";
    public static final String GetReportToManagementHeader = starter + "GetReportToManagementHeader";
    public static final String GetNotices = starter + "GetNotices?pageSize=20&pageNumber=1";
    public static final String GetMemberNoticesById = starter + "GetMemberNoticesById?memberId=";
    public static final String GetContentDetails = starter + "GetContentDetails?contentId=";
    /**
     * The search text is added to the end as is, so callers must URL-encode it first. Otherwise a
     * space or an & would break the query.
     */
    public static final String Search = starter + "Search?text=";

    //IMAGE
    public static final String userImageStarter = "/Uploads/Profile/Original/";
    /**
     * Unlike the endpoints, these paths start with a slash and are not built on starter, so they
     * carry no host of their own.
     */
    public static final String contentImageStarter = "/Uploads/Original/";
    public static final String companyImageStarter = "/Uploads/Company/Original/";

    /**
     * Takes the image file as the request body; append the upload folder's kind (Content, Company
     * or Profile). The answer is {"name": stored file name}.
     */
    public static final String UploadPhoto = starter + "UploadPhoto?type=";
}
