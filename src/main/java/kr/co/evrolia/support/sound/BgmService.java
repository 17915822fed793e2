/*
 * Plays one looping sound resource from a started Service and pauses it on request, driven by
 * intents sent through sendAction. Subclasses supply the sound, the two action strings and whether
 * sound is allowed. onStartCommand checks isHearable first. On the first play action it creates a
 * single MediaPlayer, then reuses it for later actions. The player is the only state, and it lives
 * until onDestroy releases it.
 */
package kr.co.evrolia.support.sound;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import kr.co.evrolia.support.util.Trace;

/**
 * 배경 음악을 위한 Service.<br>
 * 재생/일시중지 액션을 받아 반복 재생되는 음악을 제어합니다.
 * */
public abstract class BgmService extends Service {


    /**
     * 패키지명을 카테고리로 하여 서비스에 액션을 보낸다.
     */
    public static void sendAction(Context context, String action) {
        final Intent intent = new Intent(action);
        // The category must appear in the service's intent filter for the intent to match, and
        // setPackage limits resolution to this app.
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    private MediaPlayer player;
    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 재생할 사운드 resource id
     */
    public abstract int getSoundResId();

    /**
     * 플레이할 액션을 입력
     */
    public abstract String getPlayAction();

    /**
     * 일시중지할 액션을 입력
     */
    public abstract String getPauseAction();

    /**
     * 사운드가 들릴지?
     */
    public abstract boolean isHearable();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String action  = intent.getAction();
        final boolean isHearable = isHearable();
        Trace.log("action: " + action, "isHearable : " + isHearable);
        if (isHearable) {
            if (action.equals(this.getPlayAction())) {
                if (this.player == null) {
                    // MediaPlayer.create returns a player that is already prepared, so start()
                    // below can run at once; volume is fixed at 0.1 on both channels.
                    this.player = MediaPlayer.create(this.getApplicationContext(), this.getSoundResId());
                    this.player.setVolume(0.1f, 0.1f);
                    this.player.setLooping(true);
                    this.player.setOnPreparedListener(preparedListener);
                }
                if (!player.isPlaying()) {
                    try {
                        this.player.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        try {
                            this.player.prepareAsync();
                        } catch (IllegalStateException e0) {
                            e0.printStackTrace();
                        }
                    }
                }
            } else if (action.equals(this.getPauseAction())) {
                if (this.player != null && this.player.isPlaying()) {
                    this.player.pause();
                }
            }
        }
        // Asks the system to restart the service and redeliver the last intent if the process is
        // killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        if (this.player != null) this.player.release();
        super.onDestroy();
    }

}
