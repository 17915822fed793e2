package kr.co.evrolia.howuse.schedules;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.realm.Schedule;
import kr.co.evrolia.howuse.utils.AppNameFinder;
import kr.co.evrolia.howuse.utils.DensityUtils;
import kr.co.evrolia.howuse.utils.DateUtils;
import kr.co.evrolia.howuse.utils.DateUtils3;
import kr.co.evrolia.howuse.utils.TimeUtils;

import org.joda.time.base.AbstractDateTime;

import rx.Observable;

/**
 * 스케줄 화면 뷰
 */
public class ScheduleView extends FrameLayout {

    /**
     * 25 hour marks, 00:00 through 24:00, so both ends of the day get a grid line and a label.
     */
    private static final int HOURS_PER_DAY = 25;
    /**
     * Vertical scale in dp per minute: one hour is 240dp and a full day is 5760dp.
     */
    private static final int PX_PER_MINUTE = 4;
    private static final int TEXT_SIZE_DP = 15;
    private static final int BAR_STROKE_DP = 4;
    private static final int CONNECTOR_STROKE_DP = 1;
    private static final int ITEM_GAP_DP = 2;
    private static final float HOUR_WIDTH_RATIO = 0.25f;
    private static final int TOP_MARGIN_DP = 30;
    private static final int DIVIDER_STROKE_DP = 1;
    private static final int HEADER_GAP_DP = 5;
    /**
     * Used only for measuring. Every hour label is centred using the width and height of this
     * text.
     */
    private static final String LAST_HOUR_LABEL = "24:00";
    private int[] colors;
    private List<Schedule> events;
    private ScheduleItemList items;
    private Paint gridPaint;
    private Paint barPaint;
    private Paint connectorPaint;
    private Paint textPaint;
    private Paint dashPaint;
    private float[] gridLinePoints;
    private String[] hourLabels;
    private Path path = new Path();
    private int dayOfWeek;
    private long date;
    private int itemWidth;
    private float barThickness;
    private float topOffset;
    private float labelHalfHeight;
    private float labelGap;
    private float labelHalfWidth;
    private float centerX;
    private float columnX;
    private int itemLeft;

    public static final long REFRESH_INTERVAL_MS = 30 * 1000;

    public ScheduleView(@NonNull Context context) {
        super(context);
        initialize();
    }

    public ScheduleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ScheduleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ScheduleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * 아이템 위에 참조용 아이콘 추가
     */
    private void addItemIcons() {
        if (items == null) {
            return;
        }
        for (ScheduleItem item : items.items) {
            float top = topOffset + (float) DensityUtils.dpToPx(item.getStartMinute() * PX_PER_MINUTE);
            float bottom = topOffset + (float) DensityUtils.dpToPx(item.getEndMinute() * PX_PER_MINUTE);
            float height = bottom - top;
            float offset = topOffset + item.getColumn() * barThickness;
            // left is a vertical coordinate: the item's midpoint minus half an icon, which centres
            // the icon on the connector drawn in onDraw.
            float left = top + height / 2 - barThickness / 2;
            // On the right side the icon starts at the connector's outer end. On the left it moves
            // one icon width further out, so its right edge meets that end.
            float sx = item.isRight() ? columnX + offset : columnX - offset - barThickness;
            String pname = item.getTitle();
            // 아이템 좌표 설정
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) barThickness, (int) barThickness);
            params.setMargins((int) sx, (int) left, 0, 0);
            params.gravity = Gravity.TOP;

            // 뷰 추가후 아이콘 설정
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(dot, params);
            AppNameFinder.loadIcon(dot, pname, null);
        }
    }

    /**
     * 사용자에게 입력받은 일정 추가
     */
    private void addEventViews() {
        if (events == null) return;

        for (Schedule event : events) {
            // 해당 요일에 없으면 skip
            if (!DateUtils.containsDay(event.getDays(), dayOfWeek)) {
                continue;
            }
            // PX_PER_MINUTE 기반으로 offset 위치 및 높이를 DPI 연산
            int[] starts = TimeUtils.parseTime(event.getStartTime());
            // Times become minutes since midnight, e.g. 07:30 gives 450, placed 1800dp below
            // topOffset.
            int startMinute = starts[0] * 60 + starts[1];
            int[] ends = TimeUtils.parseTime(event.getEndTime());
            int endMinute = ends[0] * 60 + ends[1];
            int durationMinutes = endMinute - startMinute;
            int eventHeight = (int) DensityUtils.dpToPx(durationMinutes * PX_PER_MINUTE);
            int eventTop = (int) (topOffset + DensityUtils.dpToPx(startMinute * PX_PER_MINUTE));
            // Only events longer than 20 minutes (over 80dp tall) get the three-line label of
            // title, time range and days. Shorter ones show only the title.
            if (durationMinutes > 20) {
                final String purposeFlags = DateUtils.formatDays(event.getDays(), 0L, 0);
                final String sureFormat = "%s" + "\n" + "%02d:%02d ~ %02d:%02d" + "\n" + "%s";
                final String label = String.format(Locale.getDefault(), sureFormat, event.getTitle(), starts[0], starts[1], ends[0], ends[1], purposeFlags);
                makeEventTextView(event, eventHeight, eventTop, label);
            } else {
                makeEventTextView(event, eventHeight, eventTop, event.getTitle());
            }
        }
    }

    private void makeEventTextView(final Schedule event, int eventHeight, int eventTop, String label) {
        final TextView eventView = new TextView(getContext());
        eventView.setText(label);
        eventView.setGravity(Gravity.CENTER);
        eventView.setBackgroundColor(event.getColor());
        eventView.setTextColor(Color.WHITE);
        eventView.setOnClickListener(v -> openScheduleDetail(event, v));

        // All event views share one column, itemWidth wide, starting at itemLeft.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, eventHeight);
        params.setMargins(itemLeft, eventTop, 0, 0);
        params.gravity = Gravity.TOP;
        addView(eventView, params);
    }

    /**
     * DP 기반 24시간 Offset 계산
     *
     * @param hours   시
     * @param minutes 분
     * @return 계산 값
     */
    public static int toPixelOffset(int hours, int minutes) {
        // Offset from the 00:00 line without topOffset, e.g. 01:30 gives 90 × 4 = 360dp.
        return DensityUtils.dpToPx((hours * 60 + minutes) * PX_PER_MINUTE);
    }

    /**
     * ScheduleView 초기화
     */
    private void initialize() {
        // 그리드 라인 Paint
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DensityUtils.dpToPx(DIVIDER_STROKE_DP));
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.c5));

        // 텍스트 Paint
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.c5));
        textPaint.setTextSize(DensityUtils.dpToPx(TEXT_SIZE_DP));

        // 바 Paint
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(DensityUtils.dpToPx(BAR_STROKE_DP));

        // Connector Paint
        connectorPaint = new Paint();
        connectorPaint.setStyle(Paint.Style.STROKE);
        connectorPaint.setStrokeWidth(DensityUtils.dpToPx(CONNECTOR_STROKE_DP));

        // 대시 Paint 서로 다른 간격에 대해 대시 폭을 토글함.
        float[] intervals = new float[]{DensityUtils.dpToPx(PX_PER_MINUTE), DensityUtils.dpToPx(ITEM_GAP_DP)};
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(DensityUtils.dpToPx(CONNECTOR_STROKE_DP));
        dashPaint.setPathEffect(new DashPathEffect(intervals, 0));

        // Pre-allocate array: 2 lines (start+end) per hour, each line is 4 floats, forming [start, t],[end,t] points.
        // [시작, t], [끝, t] 포인트를 형성하는 2개의 선 / 시간당 4개의 플로트를 선 별로 지정 (총 4*2*HOURS_PER_DAY)
        gridLinePoints = new float[4 * 2 * HOURS_PER_DAY];

        // Pre-format hour labels to avoid repeated allocation
        // 불필요한 메모리 문제를 피하기 위해 사전에 시간을 정의
        hourLabels = new String[HOURS_PER_DAY];
        for (int h = 0; h < HOURS_PER_DAY; h++) {
            hourLabels[h] = String.format(Locale.getDefault(), "%02d:00", h);
        }

        // Calculate top offset for lines
        // 시간 처리를 위한 위치 계산
        topOffset = DensityUtils.dpToPx(TOP_MARGIN_DP);
        labelGap = DensityUtils.dpToPx(HEADER_GAP_DP);

        //  Calculate text half height for vertical centering
        //  텍스트 미드 라인을 위한 문자의 너비/높이 계산
        Rect textBounds = new Rect();
        textPaint.getTextBounds(LAST_HOUR_LABEL, 0, LAST_HOUR_LABEL.length(), textBounds);
        labelHalfHeight = textBounds.height() / 2;
        labelHalfWidth = textBounds.width() / 2;

        // 중앙값과 아이템 열 위치 계산. 아이템 뷰는 총 넓이의 25%를 차지.
        int totalWidth = DensityUtils.getScreenWidth();
        centerX = totalWidth / 2;
        columnX = centerX / 2;
        itemWidth = (int) (totalWidth * HOUR_WIDTH_RATIO);
        itemLeft = (int) (centerX + columnX - itemWidth / 2);

        // Set minimum height for visibility
        // ScheduleView 최소 높이 지정
        int totalHeight = (int) (topOffset * 2 + DensityUtils.dpToPx((HOURS_PER_DAY - 1) * 60 * PX_PER_MINUTE));
        // A parent that adds this view with its own params replaces these; the minimum height
        // still applies when the view is measured.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight));
        setMinimumHeight(totalHeight);
        // FrameLayout skips onDraw by default; this turns the grid drawing on.
        setWillNotDraw(false);

        // Colors for each routine item
        colors = getResources().getIntArray(R.array.schedule_colors);
        // Icon size and column step: 20dp, five times the bar stroke.
        barThickness = DensityUtils.dpToPx(BAR_STROKE_DP * 5);
    }

    /**
     * 일정 터치 이벤트 델리게이션
     */
    private void openScheduleDetail(Schedule event, View v) {
        final long scheduleId = event.getId();
        // The view must be hosted with an Activity context; any other context fails this cast.
        ScheduleManageActivity.start((Activity) getContext(), scheduleId);
    }

    /**
     * 이벤트가 변경될 경우
     *
     * @param events 업데이트할 이벤트
     */
    public void setEvents(List<Schedule> events) {
        // Call setSchedule first, because the day of week comes from the date stored there. All
        // child views are rebuilt, and icons are added last so they draw above event views.
        this.events = events;
        // 날짜 정보를 주요 처리 함수에 할당
        dayOfWeek = DateUtils3.toDateTime(date).getDayOfWeek();

        // 하위 뷰 삭제
        removeAllViews();
        // 스케줄 정보 표시
        addEventViews();
        // 스케줄로 예정된 일정 화면에 표시.
        addItemIcons();
    }

    /**
     * 스케줄 아이템이 변경될 경우
     */
    public void setSchedule(ScheduleItemList item, long date) {
        // Only stores the values. Child views are rebuilt only by setEvents.
        this.date = date;
        this.items = item;
    }

    /**
     * 화면을 그린다.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = canvas.getWidth();
        int viewHeight = canvas.getHeight();

        //  스케줄 뷰에 표시될 선들을 미리 생성,
        //  라인의 수는 HOURS_PER_DAY만큼. 텍스트를 표시할 라인
        //  화면의 길이의 절반 지점에 전체길이와 교차하는 라인
        //  생성된 라인들을 배열에 넣어 한 번에 그린다.
        float textStart = centerX - labelHalfWidth - labelGap;
        // Grid lines stop labelGap short of each side of the label, leaving a gap around the text.
        float textEnd = centerX + labelHalfWidth + labelGap;
        int lineIndex = 0;
        // Draw grid lines and hour labels for each hour
        // 시간당 그리드 라인과 시간 라벨 생성.
        for (int i = 0; i < HOURS_PER_DAY; i++) {
            int minute = i * 60;
            float lineY = topOffset + (float) DensityUtils.dpToPx(minute * PX_PER_MINUTE);
            // The baseline is lowered by half the text height, so the label is vertically centred
            // on its line.
            float textY = lineY + labelHalfHeight;
            float textX = centerX - labelHalfWidth;
            canvas.drawText(hourLabels[i], textX, textY, textPaint);

            // 테그를 중심으로 좌우로 선이 끊어져 있음.
            // start to textStart
            gridLinePoints[lineIndex++] = 0;
            gridLinePoints[lineIndex++] = lineY;
            gridLinePoints[lineIndex++] = textStart;
            gridLinePoints[lineIndex++] = lineY;
            // textEnd to viewWidth
            gridLinePoints[lineIndex++] = textEnd;
            gridLinePoints[lineIndex++] = lineY;
            gridLinePoints[lineIndex++] = viewWidth;
            gridLinePoints[lineIndex++] = lineY;
        }
        canvas.drawLines(gridLinePoints, gridPaint);

        // 전체 높이를 커버하는 수직선 그리기
        canvas.drawLine(columnX, 0, columnX, viewHeight, gridPaint);

        // 스케줄 아이템 바와 커넥터 그리기
        if (items == null) return;
        int offs = 0;
        for (ScheduleItem item : items.items) {
            // Colors cycle through schedule_colors in item order.
            int color = colors[offs++ % colors.length];

            // 선 그리기
            barPaint.setColor(color);
            float top = topOffset + (float) DensityUtils.dpToPx(item.getStartMinute() * PX_PER_MINUTE);
            float bottom = topOffset + (float) DensityUtils.dpToPx(item.getEndMinute() * PX_PER_MINUTE);
            // Ensure minimum height of 1px to prevent invisible items
            if (top == bottom) {
                bottom++;
            }
            canvas.drawLine(columnX, top, columnX, bottom, barPaint);

            // 좌우 옵셋에 따라 커넥터 바 그리기
            connectorPaint.setColor(color);
            // Connector length grows with the column, so items on the same side at nearby times
            // end at different distances from the timeline.
            float offset = topOffset + item.getColumn() * barThickness;
            float left = top + (bottom - top) / 2;
            float sx = item.isRight() ? columnX + offset : columnX - offset;
            float ex = columnX;
            canvas.drawLine(sx, left, ex, left, connectorPaint);
        }

        // 사용자가 입력한 일정의 경계선 그리기
        if (events == null) return;
        for (Schedule event : events) {
            // 특정 일만 처리할 수 있도록 가드 제공.
            if (!DateUtils.containsDay(event.getDays(), dayOfWeek)) {
                continue;
            }
            // 대쉬 그리기
            int[] times = TimeUtils.parseTime(event.getStartTime());
            int startMinute = times[0] * 60 + times[1];
            times = TimeUtils.parseTime(event.getEndTime());
            // End minus start in minutes, mapped the same way as in addEventViews, so the dashed
            // lines match the event view edges.
            int eventHeight = 60 * times[0] + times[1] - startMinute;
            eventHeight = DensityUtils.dpToPx(eventHeight * PX_PER_MINUTE);
            int eventTop = (int) (topOffset + DensityUtils.dpToPx(startMinute * PX_PER_MINUTE));
            dashPaint.setColor(event.getColor());
            // 시작 보더 그리기
            path.reset();
            path.moveTo(0, eventTop);
            path.lineTo(viewWidth, eventTop);
            canvas.drawPath(path, dashPaint);
            // 하단 보더 그리기
            path.reset();
            path.moveTo(0, eventTop + eventHeight);
            path.lineTo(viewWidth, eventTop + eventHeight);
            canvas.drawPath(path, dashPaint);
        }
    }

    /**
     * 스케줄 아이템 목록. 겹치는 아이템이 서로 다른 열에 놓이도록 열을 정한다.
     */
    static final class ScheduleItemList {
        // 스케줄 아이템별 리스트
        private final ArrayList<ScheduleItem> items = new ArrayList<>();
        // ScheduleItemList의 위치를 좌, 우로 이동시키기 위한 토글.
        private boolean toggle;

        /**
         * Items alternate sides starting on the right: the first, third and later odd items go
         * right, the even ones go left.
         */
        public void addItem(String title, long startDate, long endDate) {
            // 좌우 토글
            boolean isRight = !toggle;
            toggle = isRight;
            // 스케줄 구간 지정
            AbstractDateTime datetime = DateUtils3.toDateTime(startDate);
            AbstractDateTime enddate = DateUtils3.toDateTime(endDate);
            int startMinute = datetime.getMinuteOfDay();
            int endMinute = enddate.getMinuteOfDay();
            // 구간 중앙을 기준으로 앞뒤 2분의 창을 만든다.
            final int minuteCalculator = (endMinute - startMinute) / 2 + startMinute;
            int windowStart = minuteCalculator - 2;
            int windowEnd = minuteCalculator + 2;
            // 겹치는 아이템을 해결하기 위한 좌우 겹침 판단
            List<Integer> usedColumns = Observable.from(items)
                    .filter(item -> item.isRight() == isRight)
                    .filter(item -> item.getWindowEnd() >= windowStart)
                    .map(ScheduleItem::getColumn)
                    .toList()
                    .toBlocking()
                    .single();
            // 사용되지 않은 가장 작은 열을 찾는다. (최대 5)
            int column = 0;
            // Columns 0–4 are searched; if all five are taken, the item gets column 5.
            for (int i = 0; i < 5 && usedColumns.contains(i); i++) {
                column++;
            }
            items.add(new ScheduleItem(title, startMinute, endMinute, isRight, column, windowStart, windowEnd));
        }
    }

    /**
     * 스케줄 아이템 별 객체 모델링.
     */
    private static final class ScheduleItem {
        private String title;
        private int startMinute;
        private int endMinute;
        private boolean isRight;
        private int column;
        private int windowStart;
        private int windowEnd;

        private int getColumn() {
            return column;
        }

        private int getEndMinute() {
            return endMinute;
        }

        private int getWindowEnd() {
            return windowEnd;
        }

        private int getWindowStart() {
            return windowStart;
        }

        private String getTitle() {
            return title;
        }

        private int getStartMinute() {
            return startMinute;
        }

        private boolean isRight() {
            return isRight;
        }

        private ScheduleItem(String title, int startMinute, int endMinute, boolean isRight, int column, int windowStart, int windowEnd) {
            this.title = title;
            this.startMinute = startMinute;
            this.endMinute = endMinute;
            this.isRight = isRight;
            this.column = column;
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
        }
    }
}
