// Stand-in for Firebase Remote Config, which no registry serves: what getInfo() reports, here the
// settings in force.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}
