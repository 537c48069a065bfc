package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import java.util.ArrayList;

import unnamed.RateParams;

/** The application base of the maker's library. */
public abstract class AbstractApplication extends Application {
    /** The activities that are no screen of the user's: opening one is no return to the app. */
    public ArrayList<Class<?>> getActivityClasses() {
        return new ArrayList<>();
    }

    /** The store package and the feedback mail that the rate dialog uses. */
    public abstract RateParams getRateParams();

    /** 0: the launch screen asks for consent before anything else. */
    public int getLaunchMode() {
        return 0;
    }
}
