/*
 * Carries the player's login name and the followers won from screen to screen. Being Serializable
 * lets it travel in a fragment's arguments bundle, where the game screen holds it under
 * "profileData".
 */
package real.free.instant.likes.model;

import java.io.Serializable;

/**
 * The player: the username given at login and the followers won in the game.
 */
public class Profile implements Serializable {
    private String username;
    private int gainedFollowers;
    // Stays null in this version: nothing looks the account up.
    private Integer followers;
    private String avatarUrl;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getGainedFollowers() {
        return gainedFollowers;
    }

    public void setGainedFollowers(int gainedFollowers) {
        this.gainedFollowers = gainedFollowers;
    }

    public Integer getFollowers() {
        return followers;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * The followers the account will have: those it has, when known, plus the gained ones.
     */
    public int getTargetFollowers() {
        // Unboxing a null followers would throw, so null counts as 0: with 6500 gained the target
        // is 0 + 6500 = 6500.
        return (followers == null ? 0 : followers) + gainedFollowers;
    }
}
