package app.drug.ui;

/**
 * Holds seven string settings. The constructor stores each argument as given, without checks, and
 * all fields stay public and mutable.
 */
public class AppConfig {
    public String apiKey;
    public String applicationId;
    public String projectId;
    public String databaseUrl;
    public String gcmSenderId;
    public String storageBucket;
    public String projectNumber;


    public AppConfig(String apiKey, String applicationId, String projectId, String databaseUrl, String gcmSenderId, String storageBucket, String projectNumber) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.projectId = projectId;
        this.databaseUrl = databaseUrl;
        this.gcmSenderId = gcmSenderId;
        this.storageBucket = storageBucket;
        this.projectNumber = projectNumber;


    }
}
