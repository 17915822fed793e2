package kr.co.evrolia.howuse.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import kr.co.evrolia.howuse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout that a binding binds inflates through DataBindingUtil into its binding, each view
 * field of the binding holds a view of its declared type, and a first bind with no variables set
 * runs.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingLayoutFillsItsViewFields() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme0));
        DataBinderMapper mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            int layoutId = mapper.getLayoutId("layout/" + layout.getName() + "_0");
            if (layoutId == 0) {
                continue;
            }
            assertEquals(layout.getName(), layout.getInt(null), layoutId);
            ViewDataBinding binding;
            try {
                binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            } catch (RuntimeException e) {
                if (!missingClass(e)) {
                    failures.add(layout.getName() + ": " + e);
                }
                continue;
            }
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // TabLayout turns its TabItem children into tabs: they never join the view tree
                    if (!Modifier.isPublic(modifiers) || !Modifier.isFinal(modifiers) || Modifier.isStatic(modifiers)
                            || !View.class.isAssignableFrom(field.getType()) || field.getType() == TabItem.class) {
                        continue;
                    }
                    if (!field.getType().isInstance(field.get(binding))) {
                        failures.add(layout.getName() + ": " + c.getSimpleName() + "." + field.getName() + " is "
                                + field.get(binding));
                    }
                }
            }
            binding.executePendingBindings();
            bound++;
        }
        assertTrue(failures.toString(), failures.isEmpty());
        assertTrue("bindings inflated: " + bound, bound > 0);
    }

    /** The binding or a view class of the layout is not in this build (build/excluded-sources.txt). */
    private static boolean missingClass(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException) {
                return true;
            }
        }
        return false;
    }
}
