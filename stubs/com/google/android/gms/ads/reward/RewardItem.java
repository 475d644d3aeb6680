package com.google.android.gms.ads.reward;

/**
 * Stand-in for the reward that a rewarded video ad gives.
 */
public class RewardItem {
}
