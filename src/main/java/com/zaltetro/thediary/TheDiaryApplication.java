/*
 * Sets up Realm once per process before any activity runs, making a file named "diary" at schema
 * version 1 the default that each Realm.getDefaultInstance call opens.
 */
package com.zaltetro.thediary;

import android.app.Application;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class TheDiaryApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Realm.init(this);

        RealmConfiguration.Builder config = new RealmConfiguration
                .Builder(BaseRealm.applicationContext);
        config.schemaVersion = 1L;
        config.fileName = "diary";

        Realm.setDefaultConfiguration(config.build());
    }
}
