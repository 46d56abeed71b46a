/*
 * Loads an Android Typeface from either a font family description or a font resource. It notifies
 * an optional callback and stores results in a cache keyed by resource package, id, color, style
 * and size. The static block picks a resource loader by SDK level. Family sources first try a
 * system font by name, then go through TypefaceFetcher. In blocking mode, it checks the fetcher's
 * memory cache, then fetches inline or on the fetcher's executor with a timeout. In async mode,
 * concurrent requests for the same key are merged through a pending map under a lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TypefaceLoader {
    /**
     * Written only when loadTypeface reaches its end with a non-null result; the early system-font
     * return does not store anything.
     */
    public static final TypefaceCache CACHE;
    /**
     * Chosen once by SDK level (29 and up, 28, older) and used here only for resource fonts.
     */
    public static ComposeResources IMPL;

    static {
        // Paired with Trace.endSection after the cache is built.
        ComposerSetters.beginSection("TypefaceCompat static init");
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            IMPL = new TypefaceImplApi29();
        } else if (sdkInt >= 28) {
            IMPL = new TypefaceImplApi28();
        } else {
            IMPL = new TypefaceImplBase();
        }
        CACHE = new TypefaceCache(16);
        Trace.endSection();
    }

    public static Typeface loadTypeface(Context context, FontSource fontSource, Resources res,
            int fontId, String color, int style, int fontSize, FontCallback callback, boolean fetchStrategyZero) {
        Typeface result = null;

        if (fontSource instanceof FontFamilySource) {
            FontFamilySource provider = (FontFamilySource) fontSource;

            Typeface typeface = null;
            String familyName = provider.familyName;
            // A null or empty family name skips the system lookup.
            if (familyName != null && !familyName.isEmpty()) {
                typeface = Typeface.create(familyName, Typeface.NORMAL);
                Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                // Typeface.create returns the default face for unknown names, so a result equal to
                // the default normal face counts as not found.
                if (typeface == null || typeface.equals(defaultTypeface)) {
                    typeface = null;
                }
            }
            if (typeface != null) {
                // The callback is posted to the main looper instead of being called directly.
                if (callback != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new CallbackRunnable(7, callback, typeface));
                }
                return typeface;
            }

            // With fetchStrategyZero, the provider decides: the load blocks only if fetchStrategy
            // is 0, and timeoutMs is used. Without it, the load blocks exactly when no callback
            // was given, and the timeout is -1.
            boolean useSyncTimeout = fetchStrategyZero ? provider.fetchStrategy == 0 : callback == null;
            int timeoutMillis = fetchStrategyZero ? provider.timeoutMs : -1;

            Handler fontRequestHandler = new Handler(Looper.getMainLooper());
            // Holds the caller's callback, so the completion and error tasks below reach it
            // through loadRequest.
            CallbackHolder callbackHolder = new CallbackHolder(29, false);
            callbackHolder.callback = callback;

            FontItem primary = provider.primaryItem;
            FontItem fallback = provider.secondaryItem;
            List fallbackItems;
            // The request lists the primary item, plus the secondary one when present, as an
            // unmodifiable list. A null item throws NullPointerException.
            if (fallback != null) {
                Object[] items = {primary, fallback};
                ArrayList itemList = new ArrayList(2);
                for (int i = 0; i < 2; i++) {
                    Object item = items[i];
                    Objects.requireNonNull(item);
                    itemList.add(item);
                }
                fallbackItems = Collections.unmodifiableList(itemList);
            } else {
                ArrayList itemList = new ArrayList(1);
                Objects.requireNonNull(primary);
                itemList.add(primary);
                fallbackItems = Collections.unmodifiableList(itemList);
            }

            // Wraps the main-looper handler; the completion and error tasks below run through it.
            HandlerExecutor handlerExecutor = new HandlerExecutor(fontRequestHandler, 0);
            LoadRequest loadRequest = new LoadRequest(callbackHolder, handlerExecutor);

            if (useSyncTimeout) {
                // Blocking mode supports only one item. With a fallback present, it logs and
                // returns null without caching or notifying.
                if (fallbackItems.size() > 1) {
                    ErrorLog.logError("Fallbacks with blocking fetches are not supported for performance reasons");
                    return null;
                }

                FontItem firstItem = (FontItem) fallbackItems.get(0);
                ArrayList keyItems = new ArrayList(1);
                Objects.requireNonNull(firstItem);
                keyItems.add(firstItem);
                // Cache key built from the size and the single item. A memory-cache hit is
                // delivered through the executor and also returned at once.
                String cacheKey = TypefaceFetcher.buildLookupKey(fontSize, Collections.unmodifiableList(keyItems));
                TypefaceCache memoryCache = TypefaceFetcher.memoryCache;
                Typeface cached = (Typeface) memoryCache.get(cacheKey);
                if (cached != null) {
                    handlerExecutor.execute(new CallbackTask(2, callbackHolder, cached));
                    result = cached;
                } else if (timeoutMillis == -1) {
                    ArrayList fetchItems = new ArrayList(1);
                    Objects.requireNonNull(firstItem);
                    fetchItems.add(firstItem);
                    FetchResult fetchResult = TypefaceFetcher.fetchSync(cacheKey, context,
                            Collections.unmodifiableList(fetchItems), fontSize);
                    loadRequest.complete(fetchResult);
                    result = fetchResult.typeface;
                } else {
                    // With a timeout, the fetch runs on TypefaceFetcher's executor, and the caller
                    // waits at most timeoutMillis for it.
                    FetchTask task = new FetchTask(cacheKey, context, firstItem, fontSize, 0);
                    try {
                        Future future = TypefaceFetcher.executor.submit(task);
                        try {
                            Object fetchResultObj = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
                            FetchResult fetchResult = (FetchResult) fetchResultObj;
                            loadRequest.complete(fetchResult);
                            result = fetchResult.typeface;
                        } catch (ExecutionException e) {
                            // Failures inside the fetch are rethrown unchecked.
                            throw new RuntimeException(e);
                        } catch (InterruptedException e) {
                            throw e;
                        } catch (TimeoutException e) {
                            // A timeout becomes InterruptedException so that it shares the handler
                            // below.
                            throw new InterruptedException("timeout");
                        }
                    } catch (InterruptedException e) {
                        // An interruption or timeout reports -3 to the callback holder through the
                        // executor, and result stays null.
                        HandlerExecutor executor = (HandlerExecutor) loadRequest.executor;
                        CallbackHolder holder = (CallbackHolder) loadRequest.callbackTarget;
                        executor.execute(new ErrorRunnable(holder, -3));
                    }
                }
            } else {
                // Async mode keys on the whole item list, so a primary-plus-fallback request is
                // cached apart from a single-item one.
                String cacheKey = TypefaceFetcher.buildLookupKey(fontSize, fallbackItems);
                TypefaceCache memoryCache = TypefaceFetcher.memoryCache;
                Typeface cached = (Typeface) memoryCache.get(cacheKey);
                if (cached != null) {
                    handlerExecutor.execute(new CallbackTask(2, callbackHolder, cached));
                    result = cached;
                } else {
                    ResultCallback resultCallback = new ResultCallback(0, loadRequest);
                    Object lock = TypefaceFetcher.LOCK;
                    // Under LOCK, a request whose key is already pending just joins that list and
                    // returns null. The first request creates the list and goes on to start the
                    // fetch.
                    synchronized (lock) {
                        PendingRequestMap pendingMap = TypefaceFetcher.pendingRequests;
                        ArrayList pendingList = (ArrayList) pendingMap.get(cacheKey);
                        if (pendingList != null) {
                            pendingList.add(resultCallback);
                            return null;
                        }
                        ArrayList newPending = new ArrayList();
                        newPending.add(resultCallback);
                        pendingMap.put(cacheKey, newPending);
                    }

                    // One fetch per key runs on the executor, and its result goes to a
                    // ResultCallback built with the cache key.
                    FetchTask task = new FetchTask(cacheKey, context, fallbackItems, fontSize, 1);
                    ThreadPoolExecutor executor = TypefaceFetcher.executor;

                    ResultCallback finalListener = new ResultCallback(1, cacheKey);
                    Looper myLooper = Looper.myLooper();
                    // The result is handed back on the calling thread's looper, or on the main
                    // looper if the thread has none.
                    Handler callerThreadHandler = myLooper == null
                            ? new Handler(Looper.getMainLooper())
                            : new Handler();
                    FetchRunnable runnable = new FetchRunnable();
                    runnable.callable = task;
                    runnable.consumer = finalListener;
                    runnable.handler = callerThreadHandler;
                    executor.execute(runnable);
                }
            }
        } else {
            // Any source that is not a family source is cast to FontResource, so any other subtype
            // throws ClassCastException here.
            Typeface resourceTypeface = IMPL.loadFromResource(context, (FontResource) fontSource, res, fontSize);
            result = resourceTypeface;
            if (callback != null) {
                if (result != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new CallbackRunnable(7, callback, result));
                } else {
                    // Failure is reported directly on this thread with -3, whereas success is
                    // posted to the main looper.
                    callback.onFontFailed(-3);
                }
            }
        }
        // Async fetches that start here leave result null, so nothing is cached for them in this
        // call.
        if (result != null) {
            String cacheKey = createCacheKey(res, fontId, color, style, fontSize);
            CACHE.put(cacheKey, result);
        }
        return result;
    }

    public static String createCacheKey(Resources resources, int id, String color, int style, int fontSize) {
        // Example: package pkg, color red, style 1, id 42 and size 12 give pkg-red-1-42-12. A null
        // color appears as the text null.
        return resources.getResourcePackageName(id) + "-" + color + "-" + style + "-" + id + "-" + fontSize;
    }
}
