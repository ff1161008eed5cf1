/* Stand-in for the Google AdMob AdView: an ad service is not rebuilt, and nothing calls it. */
package com.google.ads;

public class AdView {
}
