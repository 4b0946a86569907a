package gpr.apps.modernguns;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListaTest {
    @Test
    public void showsRows() {
        Lista lista = Robolectric.setupActivity(Lista.class);
        ListView list = lista.getListView();
        assertEquals(62, list.getAdapter().getCount());
    }
}
