/*
 * Runs the options screen. It applies the stored theme and offers a switch that writes the
 * "dark_theme_enabled" preference, which both activities read in onCreate, along with rating,
 * sharing and mail-to-developer actions. Each action reports through logEvent. Rating runs in two
 * async steps: requestRating asks the Play review service for review info, and launchReviewFlow
 * runs on the main thread when that task completes and starts the review dialog.
 */
package com.zaltetro.thediary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import app.diary.message.MenuAction;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewInfoImpl;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewRequest;
import com.google.android.play.core.review.ReviewResultReceiver;
import com.google.android.play.core.review.ReviewService;
import com.google.android.play.core.tasks.ExecutorCompletionListener;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;

public class OptionsActivity extends AppCompatActivity {

    public SwitchCompat darkThemeSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_options);

        if (getSharedPreferences("options", MODE_PRIVATE).getBoolean("dark_theme_enabled", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES); // dark theme
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // light theme
        }

        ((TextView)findViewById(R.id.version_text)).setText("ver. 1.2.1.23");

        View ratingLayout = findViewById(R.id.rating_bar_layout);
        ratingLayout.setOnClickListener(this::requestRating);

        View shareAppLayout = findViewById(R.id.share_app_layout);
        shareAppLayout.setOnClickListener(this::shareApp);

        View writeToDevLayout = findViewById(R.id.write_to_dev_layout);
        writeToDevLayout.setOnClickListener(this::writeToDev);

        darkThemeSwitch = findViewById(R.id.dark_theme_switch);

        // The stored value is set before the listener is attached, so the initial state does not
        // log an event or rewrite the preference.
        darkThemeSwitch.setChecked(getSharedPreferences("options", MODE_PRIVATE)
                .getBoolean("dark_theme_enabled", false));

        darkThemeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor = getSharedPreferences("options", MODE_PRIVATE).edit();

            editor.putBoolean("dark_theme_enabled", isChecked); // setting value

            editor.apply();
            // commit blocks until the value is written, so it is stored before
            // setDefaultNightMode, which may recreate open activities that read it in onCreate.
            editor.commit();

            // logEvent reads darkThemeSwitch.isChecked, which already holds the new state here.
            logEvent(MenuAction.THEME_SWITCH);

            int mode = isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;

            AppCompatDelegate.setDefaultNightMode(mode); // set screen theme
        });

        findViewById(R.id.close_options_btn)
                .setOnClickListener(v -> finish()); // close screen

    }


    /**
     * Builds a ReviewManager on the application context, or this activity when that is null, and
     * starts the review-info request. Both the failure logger and the completion handler run on
     * the main thread.
     */
    public void requestRating(View v) {
        PlayCoreDialogWrapperActivity.a(this);

        Context context = getApplicationContext();
        if (context == null) context = this;

        ReviewManager manager = new ReviewManager(new ReviewService(context));

        // request the review info
        ReviewService reviewService = manager.reviewService;
        ReviewService.logger.log(Log.INFO, "requestInAppReview (%s)", new Object[]{reviewService.packageName});
        TaskCompletionSource taskSource = new TaskCompletionSource<>();
        reviewService.connection.run(new ReviewRequest(reviewService, taskSource, taskSource));
        Task request = taskSource.task;

        OnFailureListener onFailure = e -> Log.e("theDiary_options",
                e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "Rate Flow Failure");
        request.addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailure);

        OnCompleteListener onComplete = task -> launchReviewFlow(manager, task);
        request.listeners.add(new ExecutorCompletionListener<>(TaskExecutors.MAIN_THREAD, onComplete));
        // Runs the listener at once if the task finished before it was added.
        request.flushIfComplete();
    }

    /**
     * Proceeds only when review info was obtained. The wrapper activity receives the review's
     * pending intent, the current system UI flags and a result receiver that completes taskSource
     * through manager.handler.
     */
    public void launchReviewFlow(ReviewManager manager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo)task.getResult();

            // show the review dialog and wait for it to finish
            Intent intent = new Intent(this, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", ((ReviewInfoImpl) reviewInfo).pendingIntent);
            intent.putExtra("window_flags", getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource taskSource = new TaskCompletionSource<>();
            intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, taskSource));
            startActivity(intent);

            Task flow = taskSource.task;
            // Runs when the flow task completes, whatever its outcome; it logs the rate event and
            // shows the thanks toast.
            OnCompleteListener onComplete = flowTask -> {
                logEvent(MenuAction.RATE);

                Toast.makeText(OptionsActivity.this,
                        R.string.thanks_for_rate, Toast.LENGTH_LONG).show();
            };
            flow.listeners.add(new ExecutorCompletionListener<>(TaskExecutors.MAIN_THREAD, onComplete));
            flow.flushIfComplete();
        } else {
            Log.e("theDiary_options", "reviewInfo Error");
        }
    }

    /**
     * Logs the share, then shows a chooser for apps that accept plain text.
     */
    public void shareApp(View v) {
        logEvent(MenuAction.SHARE_APP);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "Это приложение - личный дневник." +
                        " Оставляйте свое мысли и заметки в нем, а не на бумаге.\n" +
                        "Попробуйте: https://play.google.com/store/apps/details?id=com.example.thediary");
        sendIntent.setType("text/plain");


        startActivity(Intent.createChooser(sendIntent, null));
    }

    /**
     * The message/rfc822 type targets mail apps. If none can take the intent, startActivity
     * throws, and the catch shows a toast instead.
     */
    public void writeToDev(View v) {
        logEvent(MenuAction.WRITE_TO_DEV);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.write_dev_mail)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.setType("message/rfc822");

        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Видимо, у вас нет почтового клиента",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps each action to an event name. Only the theme switch sends a parameter, the night flag,
     * while the other cases send a null bundle. Analytics failures are caught and printed so a
     * menu action is never interrupted, and the event is written to the log either way.
     */
    public final void logEvent(MenuAction action) {
        Bundle bundle = new Bundle();

        String item = null;

        switch (action) {
            case WRITE_TO_DEV: {
                item = "write_to_dev";

                bundle = null;
                break;
            }
            case RATE: {
                item = "rate_app";

                bundle = null;
                break;
            }
            case SHARE_APP: {
                item = "share_app";

                bundle = null;
                break;
            }
            case THEME_SWITCH: {
                item = "theme_switch";

                bundle.putBoolean("night", darkThemeSwitch.isChecked());
                break;
            }
        }

        try {
            FirebaseAnalytics.getInstance(this)
                    .measurement.logEvent(null, item, bundle, false, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("theDiary_options", item + " " + (bundle != null ? bundle.toString() : ""));
    }
}
