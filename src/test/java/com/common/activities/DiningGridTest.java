package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.common.model.BookingModel;
import com.velverio.patron.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import velverio.patron.common.R;

/** Job 14: the dining booking grid shows the bookings it is given; a tile opens its booking page. */
@RunWith(RobolectricTestRunner.class)
public class DiningGridTest {

    static HomeActivity startToHome() {
        Activity terms = AppHost.next(AppHost.launch(), IAgreeActivity.class);
        terms.findViewById(R.id.btn_accept).performClick();
        return AppHost.next(terms, HomeActivity.class);
    }

    static BookingModel booking(String name, String url, String sid) {
        BookingModel b = new BookingModel();
        b.Name = name;
        b.URL = url;
        b.setSid(sid);
        return b;
    }

    static Intent gridIntent(Activity from, ArrayList<BookingModel> book, String title) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("book", book);
        bundle.putString("title", title);
        return new Intent(from, DiningGridActivity.class).putExtra("BUNDLE", bundle);
    }

    @Test
    public void gridShowsTheBookingsAndATileOpensItsPage() {
        HomeActivity home = startToHome();
        ArrayList<BookingModel> book = new ArrayList<>();
        book.add(booking("Bistro", "https://book.example/bistro", "venuemetro"));
        book.add(booking("Sushi Bar", "https://book.example/sushi", null));
        // what Home's dining tile hands over
        home.startActivity(gridIntent(home, book, "Dining"));
        DiningGridActivity grid = AppHost.next(home, DiningGridActivity.class);

        assertEquals("Dining", ((TextView) grid.findViewById(R.id.tv_header)).getText().toString());
        GridView gridView = grid.findViewById(R.id.lvGridView);
        assertEquals(2, gridView.getAdapter().getCount());

        // a booking without a venue id still gets its tile; tapping it opens its page
        gridView.getAdapter().getView(1, null, gridView).findViewById(R.id.lyt_list).performClick();
        Intent page = shadowOf(grid).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://book.example/sushi", page.getStringExtra("site_url"));
        assertEquals("Sushi Bar", page.getStringExtra("title-via-intent"));
        assertTrue(page.getBooleanExtra("is_grid_book_now", false));
    }

    @Test
    public void noBookingsLeaveAnEmptyGrid() {
        HomeActivity home = startToHome();
        home.startActivity(gridIntent(home, new ArrayList<BookingModel>(), "Dining"));
        DiningGridActivity empty = AppHost.next(home, DiningGridActivity.class);
        assertNull(((GridView) empty.findViewById(R.id.lvGridView)).getAdapter());

        DiningGridActivity noBundle = Robolectric.buildActivity(DiningGridActivity.class,
                new Intent(home, DiningGridActivity.class)).setup().get();
        assertNull(((GridView) noBundle.findViewById(R.id.lvGridView)).getAdapter());
        noBundle.findViewById(R.id.btn_back).performClick();
        assertTrue(noBundle.isFinishing());
        assertNull(shadowOf(noBundle).getNextStartedActivity());
    }
}
