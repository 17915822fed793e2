/*
 * Shows today's date and a vertical timeline of lock periods. launch puts a LockTime list into the
 * "lock_list" extra. onCreate reads that list back and hands it to LockListAdapter, which sorts it
 * and fills one LockListHolder row per entry with start and end times, a type label, an icon and
 * connector lines. The activity closes itself as soon as it stops or loses window focus.
 */
package kr.co.evrolia.howuse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;

import kr.co.evrolia.howuse.analytics.AnalyticsActivity;
import kr.co.evrolia.howuse.json.LockTime;

import org.joda.time.DateTime;
import org.solovyev.android.views.llm.LinearLayoutManager;

// 현재 타겟 시간의 리스트를 포함한다.
public class LockListActivity extends AnalyticsActivity {

    // 오늘 날짜
    @Bind(R.id.lock_list_today_date) protected TextView mTodayDate;

    // 리사이클러 뷰
    @Bind(R.id.by_recycler) protected RecyclerView mRecycler;

    // 실행하기 위한 스태틱 메소드
    // 인텐트에 리스트를 담아간다.
    // 특별한 플래그들을 바인딩한다.
    public static void launch(Context context, ArrayList<LockTime> lockTimes) {
        Intent i = new Intent(context, LockListActivity.class);
        // NEW_TASK lets a non-Activity context start this screen; SINGLE_TOP with CLEAR_TOP reuses
        // an instance already in the task and removes the activities above it.
        i.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        // The key must match the one read in onCreate, and the list is read back with
        // getParcelableArrayListExtra, so LockTime has to be Parcelable.
        i.putExtra("lock_list", lockTimes);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_list);
        // Binding must follow setContentView, because the lookups search the inflated layout.
        ButterKnife.bind(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Without the extra the list stays null, and the adapter then reports zero rows.
        ArrayList<LockTime> lockTimes = null;
        if (getIntent().hasExtra("lock_list")) {
            lockTimes = getIntent().getParcelableArrayListExtra("lock_list");
        }
        mTodayDate.setText(DateFormat.getDateInstance(DateFormat.FULL).format(DateTime.now().toDate()));
        // Only the presence of a "locker" extra matters, not its value; launch does not add it.
        mRecycler.setAdapter(new LockListAdapter(this, lockTimes, getIntent().hasExtra("locker")));
    }

    public static final class LockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private boolean locker;
        private ArrayList<LockTime> items;

        /**
         * 생성자
         *
         * @param context 컨텍스트
         * @param lockTimes 아이템
         * @param lockerTargetTimes 현재 작동중인 타겟 타임
         * */
        public LockListAdapter(Context context, @Nullable ArrayList<LockTime> lockTimes, boolean lockerTargetTimes) {
            // The list is stored, not copied, so the sort below reorders the caller's list in
            // place using LockTime's natural order.
            this.context = context;
            this.items = lockTimes;
            this.locker = lockerTargetTimes;
            if (items != null) {
                Collections.sort(items);
            }
        }

        /** 아이템 셋팅 */
        public void setItems(@NonNull ArrayList<LockTime> lockTimes) {
            // Only entries whose getPkg() is null are kept; for example, three entries where one
            // has a package give two rows.
            ArrayList<LockTime> filtered = new ArrayList<>();
            for (LockTime lockTime : lockTimes) {
                if (lockTime.getPkg() == null) {
                    filtered.add(lockTime);
                }
            }
            this.items = filtered;
            Collections.sort(items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is not attached here because RecyclerView adds the returned row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lock_item, parent, false);
            return new LockListHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (items != null) {
                LockListHolder listHolder = (LockListHolder) holder;
                LockTime lockTime = items.get(position);
                // The row's start is today at the entry's start hour and minute, with seconds and
                // milliseconds at zero.
                DateTime targetTime = DateTime.now().withTime(lockTime.getStartHour(), lockTime.getStartMinute(), 0, 0);
                // Holders are recycled, so every visibility is reset before the position rules
                // below; otherwise a row would keep the state of the position it last showed.
                listHolder.divider.setVisibility(View.VISIBLE);
                listHolder.now.setVisibility(View.INVISIBLE);
                listHolder.upperLine.setVisibility(View.VISIBLE);
                listHolder.bottomLine.setVisibility(View.VISIBLE);
                // The first row has no upper line. With a single item it also hides the bottom
                // line and divider, so all three are hidden. Only this row can show the "now"
                // marker, and only when locker is true.
                if (position == 0) {
                    listHolder.bottomLine.setVisibility(items.size() == 1 ? View.INVISIBLE : View.VISIBLE);
                    listHolder.divider.setVisibility(items.size() == 1 ? View.INVISIBLE : View.VISIBLE);
                    listHolder.upperLine.setVisibility(View.INVISIBLE);
                    listHolder.now.setVisibility(locker ? View.VISIBLE : View.INVISIBLE);
                } else if (position == items.size() - 1) {
                    listHolder.upperLine.setVisibility(View.VISIBLE);
                    listHolder.bottomLine.setVisibility(View.INVISIBLE);
                    listHolder.divider.setVisibility(View.INVISIBLE);
                }
                listHolder.typeSub.setVisibility(View.GONE);
                listHolder.startTime.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(targetTime.toDate()));
                // The end time is the start plus the lock duration. For example, 23:30 plus 60
                // minutes shows 00:30, because only the time of day is formatted.
                listHolder.endTime.setText(DateFormat.getTimeInstance(DateFormat.SHORT)
                        .format(targetTime.plus(lockTime.getLockDuration()).toDate()));

                // typeText stays empty when lockType matches no case.
                String typeText = "";
                switch (lockTime.lockType) {
                    case "QUICKLY_LOCK":
                        typeText = context.getString(R.string.action_quickly_lock);
                        listHolder.icon.setImageResource(R.drawable.lock_directlock_ico);
                        listHolder.type.setBackgroundResource(R.drawable.rect_rounded_c_4);
                        break;
                    case "RESERVATED_LOCK":
                        typeText = context.getString(R.string.action_locks);
                        listHolder.icon.setImageResource(R.drawable.lock_bookinglock_ico);
                        listHolder.type.setBackgroundResource(R.drawable.rect_rounded_c17);
                        break;
                    // The repeat and all-day variants add a sub-label and then fall through to
                    // share the target lock text, icon and background.
                    case "TARGET_OVER_LOCK_REPEAT":
                    case "TARGET_OVER_LOCK_ALL_DAY":
                        listHolder.typeSub.setVisibility(View.VISIBLE);
                        listHolder.typeSub.setText(
                                lockTime.lockType.equals("TARGET_OVER_LOCK_ALL_DAY") ?
                                R.string.title_targets_lock_allday : R.string.title_targets_lock_retry);
                        // fall through
                    case "TARGET_OVER_LOCK":
                        typeText = context.getString(R.string.target_time_lock);
                        listHolder.icon.setImageResource(R.drawable.lock_goal_ico);
                        listHolder.type.setBackgroundResource(R.drawable.rect_rounded_c5);
                        break;
                }
                listHolder.type.setText(typeText);
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so onBindViewHolder is not called for any position.
            return items != null ? items.size() : 0;
        }
    }

    public static final class LockListHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_lock_item_line_upper) protected View upperLine;
        @Bind(R.id.view_lock_item_line_bottom) protected View bottomLine;
        @Bind(R.id.view_lock_item_start_time) protected TextView startTime;
        @Bind(R.id.view_lock_item_end_time) protected TextView endTime;
        @Bind(R.id.view_lock_item_type_text) protected TextView type;
        @Bind(R.id.view_lock_item_type_text_sub) protected TextView typeSub;
        @Bind(R.id.view_lock_item_icon) protected ImageView icon;
        @Bind(R.id.view_lock_item_now) protected TextView now;
        @Bind(R.id.view_lock_item_divider) protected View divider;

        /**
         * The holder binds its own fields when it is created, so each inflated row is looked up
         * only once.
         */
        public LockListHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public void finish() {
        super.finish();
        try {
            // Zero animations remove the closing transition; any exception from this call is
            // swallowed so finish still completes.
            overridePendingTransition(0, 0);
        } catch (Exception ignored) {}
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the screen is no longer visible it closes itself. The isFinishing check avoids a
        // second finish when it is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing window focus, for example to a dialog or another window, also closes the screen.
        if (!hasFocus && !isFinishing()) {
            finish();
        }
    }
}
