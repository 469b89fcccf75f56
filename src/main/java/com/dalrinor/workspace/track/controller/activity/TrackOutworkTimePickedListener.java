/*
 * When a date is picked, stores it as the activity's trackDate, shows it on tv_track_time in the
 * MM_DD_CN style, and reloads the track data.
 */
package com.dalrinor.workspace.track.controller.activity;

import com.dalrinor.mail2.utils.DateUtil;
import com.telnozo.view.pickerview.NewTimePickerView;

import java.util.Date;

class TrackOutworkTimePickedListener implements NewTimePickerView.OnTimeSelectListener {
    final TrackOutworkActivity activity;

    TrackOutworkTimePickedListener(TrackOutworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        // trackDate is assigned first because the label text is formatted from that field.
        activity.trackDate = date;
        activity.tv_track_time.setText(DateUtil.DateToString(activity.trackDate, DateUtil.DateStyle.MM_DD_CN));
        activity.loadTrackData();
    }
}
