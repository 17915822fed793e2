/*
 * Shows the list of app limits in a TwoWayView and links it to WatchService. onAttach binds to the
 * service through an AppLimitConnection built around this fragment. The adapter is only created
 * and attached once service is set, and it is started in onStart and stopped in onStop. While the
 * fragment is resumed, it listens to its Realm and tells WatchService about every change. Two
 * holder classes give the header row and the item rows their views.
 */
package kr.co.evrolia.howuse.limits;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.itemanimators.SlideDownAlphaAnimator;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.urqa.clientinterface.URQAController;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.realm.MainRealmFragment;
import kr.co.evrolia.howuse.service.IUsageService;
import kr.co.evrolia.howuse.service.WatchService;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.ErrorReporter;

import org.lucasr.twowayview.widget.TwoWayView;

/**
 * 앱 리밋정보 프레그먼트
 */

public class AppLimitFragment extends MainRealmFragment implements RealmChangeListener<Realm> {

    /**
     * Null until ButterKnife.inject runs in onViewCreated, so setupAdapter checks it before use.
     */
    @InjectView(R.id.app_limit_list) TwoWayView mList;

    /**
     * The same instance is passed to bindService and later to unbindService, which Android needs
     * in order to release this binding.
     */
    private ServiceConnection connection = new AppLimitConnection(this);

    /**
     * setupAdapter does nothing while this is null.
     */
    IUsageService service;

    /**
     * True while a binding made in onAttach has not yet been released in onDetach.
     */
    private boolean bound;

    /**
     * Created lazily by setupAdapter and kept for the fragment's lifetime, so later onStart calls
     * reuse it instead of building a new one.
     */
    AppLimitAdapter adapter;

    // ====== 뷰 생명주기 관련 ====== //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_app_limit,container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 버터 나이프 설정
        ButterKnife.inject(this, view);
        // 애니메이션 설정
        mList.setItemAnimator(new SlideDownAlphaAnimator());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.trackScreen(this,R.string.analy_screen_app_limit_list);
        URQAController.leaveBreadcrumb();
    }

    private String getScreenName(){
        return getString(R.string.analy_screen_app_limit_list);
    }

    /**
     * With no service, nothing happens. Otherwise the adapter is created at most once, and it is
     * set on the list only if the list holds a different adapter. Repeated calls therefore neither
     * rebuild the adapter nor reset the list.
     */
    final void setupAdapter() {
        if(service != null) {
            if(adapter == null) {
                adapter = new AppLimitAdapter(this);
            }
            if(mList != null && mList.getAdapter() != adapter) {
                mList.setAdapter(adapter);
            }
        }
    }

    // ====== 바인드 관련 ====== //
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // WatchService 에 바인드 시도
        if(service == null && activity != null) {
            try {
                // BIND_AUTO_CREATE starts WatchService if it is not already running. bound is set
                // only if bindService returns without throwing.
                activity.bindService(new Intent(activity, WatchService.class), connection, Activity.BIND_AUTO_CREATE);
                bound = true;
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    // ====== 생명 주기 관련 ====== //

    @Override
    public void onStart() {
        super.onStart();
        if(getActivity() != null) {
            // Before the service connects, setupAdapter leaves adapter null, and start is skipped.
            setupAdapter();
            if(adapter != null) {
                adapter.start();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The listener is added here and removed in onPause, so onChange only runs while the
            // fragment is resumed. A failure is logged rather than thrown, so the lifecycle
            // continues.
            getRealm().addChangeListener(this);
        } catch (Exception e){
            ErrorLogger.log(e);
        }
        kr.co.evrolia.howuse.utils.AnalyticsTracker.startScreen(this,getScreenName());
    }

    @Override
    public void onPause() {
        super.onPause();
        try{
            getRealm().removeChangeListener(this);
        } catch (Exception e){
            ErrorLogger.log(e);
        }
        kr.co.evrolia.howuse.utils.AnalyticsTracker.endScreen(this,getScreenName());
    }

    @Override
    public void onStop() {
        super.onStop();
        try{
            if(adapter != null) {
                // stop is paired with the start in onStart. Any exception is logged so onStop
                // still completes.
                adapter.stop();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinds only if a binding was made. Nothing happens when the fragment is no longer
        // attached to an activity.
        if(bound) {
            // Cleared before unbinding, so a failing unbindService is never retried on a later
            // onDetach.
            bound = false;
            Activity activity = getActivity();
            if (activity != null) {
                try {
                    activity.unbindService(connection);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }
    }

    // ====== 제한 변화 리스너 ====== //

    @Override
    public void onChange(Realm realm) {
        Activity activity = getActivity();
        if(activity != null) {
            // Every Realm change, not just changes to limits, is forwarded to WatchService.
            WatchService.notifyDataChanged(activity);
        }
    }

    // ====== 해더 홀더 ====== //

    public final static class AppLimitHeaderHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.app_limit_summary_header_title)
        public TextView title;
        @InjectView(R.id.app_limit_summary_header_empty_msg)
        public TextView emptyMsg;
        @InjectView(R.id.app_limit_summary_header_empty_icon)
        public ImageView emptyIcon;
        @InjectView(R.id.app_limit_summary_header_add)
        public View add;
        @InjectView(R.id.app_limit_summary_header_edit)
        public View edit;
        @InjectView(R.id.app_limit_summary_header_delete)
        public View delete;
        @InjectView(R.id.app_limit_summary_header_done)
        public View done;

        /**
         * inject must run before TypefaceApplier, because title and emptyMsg stay null until it
         * has filled them. Only those two text fields get the app typeface.
         */
        public AppLimitHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            TypefaceApplier.apply(FontUtils.getTypeface(itemView.getContext()), null, title, emptyMsg);
        }


    }

    // ====== 아이템 홀더 ====== //

    public final static class AppLimitViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.app_limit_summary_item_icon)
        public ImageView icon;
        @InjectView(R.id.app_limit_summary_item_name)
        public TextView name;
        @InjectView(R.id.app_limit_summary_item_dows)
        public TextView dows;
        @InjectView(R.id.app_limit_summary_item_check)
        public CheckBox check;

        /**
         * Same order as the header holder: the fields are injected first, then only name and dows
         * receive the app typeface.
         */
        public AppLimitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            TypefaceApplier.apply(FontUtils.getTypeface(itemView.getContext()), null, name, dows);
        }

    }


}
