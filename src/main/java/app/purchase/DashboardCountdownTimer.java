package app.purchase;

import android.os.CountDownTimer;
import android.view.View;

import com.galteza.vpn.activities.newPurchaseFlow.PurchaseDashboardActivity;

import java.util.concurrent.TimeUnit;

/**
 * Countdown timer implementation.
 */
public class DashboardCountdownTimer extends CountDownTimer {
    /**
     * Constructor.
     *
     * @param purchaseDashboardActivity activity whose views show the countdown
     * @param millisInFuture    target time in milliseconds
     * @param countDownInterval interval to update the timer in milliseconds
     */
    public DashboardCountdownTimer(PurchaseDashboardActivity purchaseDashboardActivity, long millisInFuture,
                            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = purchaseDashboardActivity;
    }

    /**
     * When the timer ends.
     */
    @Override
    public void onFinish() {
        // INVISIBLE rather than GONE, so both views keep their layout space after the countdown
        // ends.
        activity.binding.countdownLayout.setVisibility(View.INVISIBLE);
        activity.binding.countdownTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the remaining hours, minutes and seconds.
     *
     * @param millisUntilFinished time remaining in milliseconds
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Each field is the remainder after the larger unit. For 3,723,000 ms, toHours is 1,
        // toMinutes is 62 − 60 = 2 and toSeconds is 3723 − 3720 = 3, so the fields show 01, 02 and
        // 03.
        activity.binding.hoursText.setText(String.format("%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
        activity.binding.minutesText.setText(String.format("%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))));
        activity.binding.secondsText.setText(String.format("%02d",
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    }

    public final PurchaseDashboardActivity activity;
}
