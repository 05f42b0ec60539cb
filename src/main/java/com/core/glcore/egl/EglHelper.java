/*
 * Wraps the EGL10 API to build an OpenGL ES 2.0 context, paired with either a 1x1 offscreen
 * pbuffer (setupEgl) or a window surface (initWindow, initWindowSurface). It then binds, presents
 * and tears these down. Each setup method fills the public display, context and surface fields
 * that makeCurrent, swapBuffers and release use, so one of them must run first. setupEgl and
 * initWindowSurface keep an existing display and context and rebuild only the surface, while
 * initWindow always fetches the display again and creates a new context shared with the one passed
 * in. release ends with egl set to null, so after it only makeCurrent and release check for that.
 */
package com.core.glcore.egl;

import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.view.Surface;

import com.galravan.mdlog.MDLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import static android.opengl.EGL14.EGL_BLUE_SIZE;
import static android.opengl.EGL14.EGL_CONTEXT_CLIENT_VERSION;
import static android.opengl.EGL14.EGL_DEPTH_SIZE;
import static android.opengl.EGL14.EGL_GREEN_SIZE;
import static android.opengl.EGL14.EGL_HEIGHT;
import static android.opengl.EGL14.EGL_NONE;
import static android.opengl.EGL14.EGL_OPENGL_ES2_BIT;
import static android.opengl.EGL14.EGL_PBUFFER_BIT;
import static android.opengl.EGL14.EGL_RED_SIZE;
import static android.opengl.EGL14.EGL_RENDERABLE_TYPE;
import static android.opengl.EGL14.EGL_STENCIL_SIZE;
import static android.opengl.EGL14.EGL_SURFACE_TYPE;
import static android.opengl.EGL14.EGL_WIDTH;
import static android.opengl.EGL14.EGL_WINDOW_BIT;

/**
 * 创建opengl画布
 */
public class EglHelper {
    /**
     * Each EglHelper holds its own EGL10 handle; release sets only this instance's handle to null.
     */
    public EGL10 egl;
    /**
     * These start as the EGL10 "no object" sentinels, and the setup methods compare against them
     * to decide what still has to be created.
     */
    public EGLDisplay display = EGL10.EGL_NO_DISPLAY;
    public EGLContext context = EGL10.EGL_NO_CONTEXT;
    public EGLSurface surface = EGL10.EGL_NO_SURFACE;
    /**
     * One-slot out parameter shared by every getConfigAttrib call. Each call reads slot 0 right
     * after its own query.
     */
    private int[] tempValue = new int[1];
    //生成离屏画布的一些参数
    int pbufferAttribs[] = {
            EGL_WIDTH, 192,
            EGL_HEIGHT, 320,
            EGL_NONE
    };

    //生成离屏画布所用EGLConfig的一些参数
    int eglConfigAttribs[] = {
            EGL_RED_SIZE,   8,
            EGL_GREEN_SIZE, 8,
            EGL_BLUE_SIZE,  8,
            EGL_SURFACE_TYPE, EGL_PBUFFER_BIT,
            EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
            EGL_NONE
    };

    //生成一些渲染所需要的参数
    int renderConfigAttribs[] = {

            EGL_BLUE_SIZE, 8,
            EGL_GREEN_SIZE, 8,
            EGL_RED_SIZE, 8,
            EGL_DEPTH_SIZE, 0,
            EGL_STENCIL_SIZE, 0,
            EGL_SURFACE_TYPE, EGL_WINDOW_BIT,
            EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
            EGL_NONE };

    //生成EGLContext的一些参数
    int contextAttribs[] = {
            EGL_CONTEXT_CLIENT_VERSION, 2,
            EGL_NONE
    };

    EGLConfig[] configs = null;

    /**
     * Receives the match count from eglChooseConfig. It is allocated once and reused by both
     * setupEgl and initWindowSurface.
     */
    int[] numConfigs  = null;

    /**
     * Filled by eglQuerySurface in initWindowSurface and used there for the log line.
     */
    private int[] width = new int[1];
    private int[] height = new int[1];

    public EglHelper() {
        // EGLContext.getEGL() returns the platform's EGL object, which implements EGL10 on
        // Android, so the cast holds there.
        egl = (EGL10) EGLContext.getEGL();
    }

    private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config,
                                int attribute, int defaultValue) {
        // When the query fails, the caller's default is returned. Every call in chooseConfig
        // passes 0, so a failed query reads as a size of 0.
        if (egl.eglGetConfigAttrib(display, config, attribute, tempValue)) {
            return tempValue[0];
        }
        return defaultValue;
    }

    /**
     * 遍历所有可用的 EGLConfig，找到一个RGBA均为8位的EGLConfig
     */
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display,
                                  EGLConfig[] configs) {
        // Returns the first config in the array's order with exactly 8 bits each for red, green,
        // blue and alpha. It returns null when none qualifies.
        for (EGLConfig config : configs) {
            int d = getConfigAttrib(egl, display, config,
                    EGL_DEPTH_SIZE,  0);
            int s = getConfigAttrib(egl, display, config,
                    EGL_STENCIL_SIZE,0);
            // With the default of 0, a config whose depth or stencil query fails still passes this
            // test.
            if ((d >= 0) && (s >= 0)) {
                int r = getConfigAttrib(egl, display, config,
                        EGL_RED_SIZE, 0);
                int g = getConfigAttrib(egl, display, config,
                        EGL_GREEN_SIZE, 0);
                int b = getConfigAttrib(egl, display, config,
                        EGL_BLUE_SIZE, 0);
                int a = getConfigAttrib(egl, display, config,
                        EGL10.EGL_ALPHA_SIZE, 0);
                // For example, a config reporting r=8, g=8, b=8, a=0 is skipped, while r=g=b=a=8
                // is returned at once.
                if (r == 8 && g == 8 && b == 8 && a == 8) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * 创建离屏画布上下文
     */
    public void setupEgl() {
        // Destroys and unbinds the previous surface before building a new one, so repeated calls
        // do not leave the old pbuffer alive.
        if (surface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(display,surface);
            egl.eglMakeCurrent(display,EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            surface = EGL10.EGL_NO_SURFACE;
        }

        // The display is fetched and initialized only once. If eglInitialize fails, the method
        // returns without making a context or surface.
        if (display == EGL10.EGL_NO_DISPLAY) {
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (!egl.eglInitialize(display, null)) {
                return;
            }
        }

        if (null == configs) {
            configs = new EGLConfig[1];
        }

        if (null == numConfigs) {
            numConfigs = new int[1];
        }

        EGLConfig[] tempConfigs = new EGLConfig[1];
        // Asks for at most one matching config in tempConfigs. EGL sorts matches by its own rules,
        // so this is the top-ranked one.
        if (!egl.eglChooseConfig(display, eglConfigAttribs, tempConfigs, 1,
                numConfigs)) {
            return;
        }

        int numberConfigsReturned = numConfigs[0];
        // A successful query with zero matches throws, unlike the earlier failures, which just
        // return.
        if (numberConfigsReturned <= 0) {
            throw new IllegalArgumentException(
                    "No configs match configSpec");
        }
        EGLConfig[] configs = new EGLConfig[numberConfigsReturned];
        egl.eglChooseConfig(display, eglConfigAttribs, configs,
                numberConfigsReturned, numConfigs);
        // The config used below comes from the single-slot query above.
        EGLConfig eglConfig = tempConfigs[0];

        // An existing context is kept, so GL objects created in it survive a surface rebuild.
        if (context == EGL10.EGL_NO_CONTEXT) {

            context = egl.eglCreateContext(display, eglConfig,
                    EGL10.EGL_NO_CONTEXT, contextAttribs);

            if (context == null) {
                return;
            }
        }

        if (surface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(display, surface);
            surface = EGL10.EGL_NO_SURFACE;
        }

        // Index 1 is the width and index 3 the height, so the pbuffer becomes 1x1 instead of the
        // 192x320 the array starts with. Because the field itself is changed, later calls also use
        // 1x1.
        pbufferAttribs[1] = 1;
        pbufferAttribs[3] = 1;

        MDLog.d("mediaRender","mEGLDumpSurface width = " + pbufferAttribs[1]+
                ";mEGLDumpSurface hight =" + pbufferAttribs[3]);

        if (surface == EGL10.EGL_NO_SURFACE) {
            surface = egl.eglCreatePbufferSurface(display, eglConfig, pbufferAttribs);
        }

        // Failure is not reported. Callers find out through the surface field or a false result
        // from makeCurrent.
        if (surface == null) {
            return;
        }
    }

    /**
     * Unlike the other setup methods, this throws RuntimeException at each failed step. It always
     * takes a new display and a new context instead of reusing the fields.
     */
    public void initWindow(EGLContext eglContext,Surface nativeWindow){
        //1.创建EGLDisplay，并初始化
        display = egl.eglGetDisplay(0);
        // eglGetDisplay(0) asks for the default display, the same one EGL_DEFAULT_DISPLAY selects
        // in the other methods.
        if (EGL10.EGL_NO_DISPLAY == display) {
            throw new RuntimeException("eglGetDisplay,failed:");
        }

        if (!egl.eglInitialize(display, null)) {
            throw new RuntimeException("eglInitialize,failed:");
        }

        //2.构造需要的配置列表
        int[] configSpec = new int[]{
                EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL10.EGL_DEPTH_SIZE,0,
                EGL10.EGL_STENCIL_SIZE,0,
                EGL14.EGL_NONE

        };

        //3.从系统中获取对应的属性配置
        final int MAX_CONFIG_SIZE = 1;
        // The spec also asks for EGL_RECORDABLE_ANDROID, which Android requires of configs that
        // render into a video encoder's input surface.
        EGLConfig[] configs = new EGLConfig[MAX_CONFIG_SIZE];
        int[] numConfigs = new int[MAX_CONFIG_SIZE];
        // The boolean result is ignored, and success is judged only by the count in numConfigs[0].
        egl.eglChooseConfig(display, configSpec, configs, MAX_CONFIG_SIZE, numConfigs);

        if (numConfigs[0] <= 0) {
            throw new RuntimeException("eglChooseConfig,failed:");
        }

        //4.创建EGLContext
        int[] attrib_list = new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        //与传入的eglContext共享上下文
        context = egl.eglCreateContext(display, configs[0], eglContext, attrib_list);
        // The new context shares objects such as textures with eglContext, so they can be drawn
        // here.
        if (EGL10.EGL_NO_CONTEXT == context) {
            throw new RuntimeException("eglCreateContext,failed:");
        }

        //5.创建EGLSurface
        int[] surface_attrib = {
                EGL14.EGL_NONE
        };

        // The attribute list holds only its terminator, so the window surface uses EGL defaults.
        surface = egl.eglCreateWindowSurface(display, configs[0], nativeWindow, surface_attrib);
        if (null == surface || EGL10.EGL_NO_SURFACE == surface) {
            throw new RuntimeException("eglCreateWindowSurface,failed:");
        }
    }

    //需要将EGL与窗口绑定,创建出EGLSurface
    public void initWindowSurface(EGLContext mEGLContext, Object window) {
        // Follows the same steps as setupEgl, but uses renderConfigAttribs (window bit, no depth
        // or stencil) and filters the matches through chooseConfig.
        if (surface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(display, surface);
            egl.eglMakeCurrent(display,EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            surface = EGL10.EGL_NO_SURFACE;
        }

        if (display == EGL10.EGL_NO_DISPLAY) {
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (!egl.eglInitialize(display, null)) {
                return;
            }
        }

        if (null == configs) {
            configs = new EGLConfig[1];
        }

        if (null == numConfigs) {
            numConfigs = new int[1];
        }

        // Passing a null array and size 0 only counts the matches. For example, 12 matches give a
        // 12-slot array below, which the second call fills.
        if (!egl.eglChooseConfig(display, renderConfigAttribs, null, 0,
                numConfigs)) {
            return;
        }

        int numberConfigsReturned = numConfigs[0];
        if (numberConfigsReturned <= 0) {
            throw new IllegalArgumentException(
                    "No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numberConfigsReturned];
        egl.eglChooseConfig(display, renderConfigAttribs, configs,
                numberConfigsReturned, numConfigs);
        // Picks the first RGBA-8888 config from the full list. This can be null if no match has
        // 8-bit alpha, because renderConfigAttribs does not ask for alpha.
        EGLConfig eglConfig = chooseConfig(egl, display, configs);

        if (context == EGL10.EGL_NO_CONTEXT) {
            // A non-null mEGLContext becomes the share context, so its textures and buffers are
            // usable in the new one. Otherwise the context stands alone.
            if (mEGLContext == null) {
                context = egl.eglCreateContext(display, eglConfig,
                        EGL10.EGL_NO_CONTEXT, contextAttribs);
            } else {
                context = egl.eglCreateContext(display, eglConfig,
                        mEGLContext, contextAttribs);
            }

            if (context == null) {
                return;
            }
        }

        if (surface == EGL10.EGL_NO_SURFACE) {
            surface = egl.eglCreateWindowSurface(display, eglConfig,
                    window, null/*attribList*/);
        }

        if (surface == null) {
            return;
        }

        // Reads the real size the window gave the surface, for logging only.
        egl.eglQuerySurface(display,surface, EGL10.EGL_HEIGHT,height);
        egl.eglQuerySurface(display,surface, EGL10.EGL_WIDTH,width);
        MDLog.d("mediaRender","mEGLSurface width = " + width[0] +
                ";mEGLSurface hight =" + height[0]);
    }


    /**
     * 将上下文与画布绑定到当前线程
     */
    public boolean makeCurrent() {
      if (egl != null) {
          // Returns false when EGL rejects the binding, for example when display, surface or
          // context was never created.
          if (!egl.eglMakeCurrent(display, surface, surface, context)) {
              return false;
          }
      }

      return true;
    }


    public void release(){
        // Teardown runs only when display, context and a surface all exist. Without a surface,
        // nothing is destroyed.
        if (egl != null && display != EGL10.EGL_NO_DISPLAY && context != EGL10.EGL_NO_CONTEXT){
            if (surface != EGL10.EGL_NO_SURFACE){
                egl.eglDestroySurface(display,surface);
                // eglGetCurrentContext reports the calling thread's context, so the context is
                // unbound only when this thread holds it.
                if (egl.eglGetCurrentContext().equals(context)){
                    egl.eglMakeCurrent(display,EGL10.EGL_NO_SURFACE,EGL10.EGL_NO_SURFACE,EGL10.EGL_NO_CONTEXT);
                }
                egl.eglDestroyContext(display,context);
                // After eglTerminate the handles are reset to their sentinels, so the sentinel
                // checks elsewhere see nothing left to release.
                egl.eglTerminate(display);
                display = EGL10.EGL_NO_DISPLAY;
                context = EGL10.EGL_NO_CONTEXT;
                surface = EGL10.EGL_NO_SURFACE;
                // Clears this helper's handle; other EglHelpers keep theirs.
                egl = null;
            }
        }
    }

    /**
     * 该方法用于显示渲染的图像。
     */
    public void swapBuffers() {
        // EGL requires the surface to be current on the calling thread, so makeCurrent must have
        // succeeded there first. On a pbuffer surface the swap has no visible effect.
        if (!egl.eglSwapBuffers(display, surface)) {
            throw new RuntimeException("eglSwapBuffers,failed!");
        }
    }
}
