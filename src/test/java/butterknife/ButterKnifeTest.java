package butterknife;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import kr.co.evrolia.howuse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The project's classes get their views from their generated binders through the ButterKnife runtime. */
@RunWith(RobolectricTestRunner.class)
public class ButterKnifeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static View child(LinearLayout root, View view, int id) {
        view.setId(id);
        root.addView(view);
        return view;
    }

    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void injectRunsTheViewInjector() throws Exception {
        LinearLayout row = new LinearLayout(context);
        View title = child(row, new TextView(context), R.id.paid_item_goods_title);
        child(row, new TextView(context), R.id.paid_item_goods_days);
        child(row, new TextView(context), R.id.paid_item_goods_desc);
        child(row, new View(context), R.id.paid_item_goods_bar);
        child(row, new View(context), R.id.paid_item_goods_bg);
        child(row, new TextView(context), R.id.paid_item_goods_point);
        View icon = child(row, new ImageView(context), R.id.paid_item_goods_ic);
        // the holder's constructor calls ButterKnife.inject(this, itemView)
        Object holder = new kr.co.evrolia.howuse.paid.PaidActivity$PaidViewHolder(row);
        assertSame(title, field(holder, "mTitle"));
        assertSame(icon, field(holder, "mIc"));
    }

    @Test
    public void bindRunsTheViewBinder() throws Exception {
        View row = LayoutInflater.from(context).inflate(R.layout.view_lock_item, null);
        // the 7.x holder's constructor calls ButterKnife.bind(this, v)
        Object holder = new kr.co.evrolia.howuse.LockListActivity.LockListHolder(row);
        assertSame(row.findViewById(R.id.view_lock_item_start_time), field(holder, "startTime"));
        assertSame(row.findViewById(R.id.view_lock_item_icon), field(holder, "icon"));
    }

    @Test
    public void bindRunsTheViewBinding() throws Exception {
        View page = LayoutInflater.from(context).inflate(R.layout.fragment_guide, null);
        kr.co.evrolia.howuse.guide.GuideFragment fragment = new kr.co.evrolia.howuse.guide.GuideFragment();
        // the 8.x fragment binds in onViewCreated through its GuideFragment_ViewBinding
        fragment.onViewCreated(page, null);
        assertSame(page.findViewById(R.id.guide_title), field(fragment, "mTitle"));
        assertSame(page.findViewById(R.id.guide_image), field(fragment, "mImgView"));
    }
}
