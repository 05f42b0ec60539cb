/*
 * Each override forwards to the single WGlideModule made in the constructor, and no module classes
 * are excluded. The package lets this class override the package-private getRequestManagerFactory,
 * whose factory makes every RequestManager a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.zenmerex.vchat.base.image.GlideRequests;
import com.zenmerex.vchat.base.image.WGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes beside GlideApp: Glide finds this class by name, applies
 * the app's WGlideModule through it, and makes its request managers GlideRequests, which GlideApp's
 * with() casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final WGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The context argument goes unused, and the one module serves both options and component
        // registration.
        appGlideModule = new WGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is skipped.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}

/**
 * Called for each new request manager. Returning GlideRequests is what lets GlideApp's with() cast
 * the result.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @NonNull
    @Override
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
