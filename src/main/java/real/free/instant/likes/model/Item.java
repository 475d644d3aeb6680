/*
 * Plain data holder with getter and setter pairs and no logic of its own; callers fill it field by
 * field and read the values back.
 */
package real.free.instant.likes.model;

/**
 * Plain holder for four strings and the four ad unit ids. Nothing is validated, and each field stays null until its setter
 * runs.
 */
public class Item {
    /**
     * The content fields and the id fields are independent, so setting one never changes another,
     * and any of them may be null or empty.
     */
    private String title;
    private String subtitle;
    private String message;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stored exactly as given, so a malformed url reaches whoever reads it.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * These ids share the object with the text fields, so one Item carries both its content and
     * its ad unit ids.
     */
    private String adincubeId;
    private String bannerId;
    private String interstitialUnitId;
    private String rewardedUnitId;

    public String getAdincubeId() {
        return adincubeId;
    }

    public void setAdincubeId(String adincubeId) {
        this.adincubeId = adincubeId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getInterstitialUnitId() {
        return interstitialUnitId;
    }

    public void setInterstitialUnitId(String interstitialUnitId) {
        this.interstitialUnitId = interstitialUnitId;
    }

    public String getRewardedUnitId() {
        return rewardedUnitId;
    }

    public void setRewardedUnitId(String rewardedUnitId) {
        this.rewardedUnitId = rewardedUnitId;
    }
}
