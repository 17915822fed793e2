package com.dorroren;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.Message;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ServeJobShare extends JobService {
    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public boolean onStartJob(JobParameters params)
    {
        Log.w("JOB","Start Job");
        // No running handler instance means the service is not active yet
        if(ServiceHandler.getInstance() == null)
        {
            Log.w("JOB","Start IN JOB schedule....");
            ServiceHandler handler = ServiceHandler.obtain(this);
            Message msg = handler.obtainMessage();
            handler.sendMessage(msg);
            Log.w("JOB","Sending Msg to Service Handler");
        }
        else
            Log.w("JOB","Service is Running Drop");
        // The work is handed off to the service handler, so the job is reported as finished
        // when this method returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        AdManager.d("Stop Job" );
        // Returning true asks the system to reschedule the job when it is stopped early.
        return true;
    }
}
