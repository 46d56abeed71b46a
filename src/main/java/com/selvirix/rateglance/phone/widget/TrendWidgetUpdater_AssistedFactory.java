package com.selvirix.rateglance.phone.widget;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker;
import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Lets the Hilt worker factory build a ListenableWorker from the Context and WorkerParameters that
 * WorkManager supplies at run time.
 */
public interface TrendWidgetUpdater_AssistedFactory extends WorkerAssistedFactory {
  @Override
  ListenableWorker create(Context context, WorkerParameters workerParameters);
}
