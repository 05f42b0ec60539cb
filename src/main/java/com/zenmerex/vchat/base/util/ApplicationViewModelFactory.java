package com.zenmerex.vchat.base.util;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** Stores for view models shared app-wide or for the signed-in user, and their factory. */
public class ApplicationViewModelFactory {
    public static final ViewModelStore applicationViewModelStore = new ViewModelStore();
    public static final ViewModelStore viewModelStore = applicationViewModelStore;
    public static final ViewModelStore userViewModelStore = new ViewModelStore();
    public static ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.NewInstanceFactory();

    public static void init(Application application) {
        viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(application);
    }

    public static ViewModelStore getApplicationViewModelStore() { return applicationViewModelStore; }

    public static ViewModelStore getUserViewModelStore() { return userViewModelStore; }

    public static ViewModelProvider.Factory getViewModelFactory() { return viewModelFactory; }

    public static <T extends ViewModel> T getUserViewModel(KClass<T> cls) {
        return new ViewModelProvider(userViewModelStore, viewModelFactory).get(JvmClassMappingKt.getJavaClass(cls));
    }
}
