/*
 * Click callbacks for dining lists: one for a widget item, one for a grid item carried as a
 * BookingModel, and one for the order-now action on a Dining venue.
 */
package com.common.interfaces;

import com.common.model.BookingModel;
import com.common.model.DiningModel;
import com.velverio.api.Dining;

public interface ListInterface
{
    void DiningWidgetItemClick(DiningModel diningModel);
    void DiningItemClickFromGrid(BookingModel bookingModel);
    void DiningWidgetOrderNowClickForItsVenue(Dining dining);
}
