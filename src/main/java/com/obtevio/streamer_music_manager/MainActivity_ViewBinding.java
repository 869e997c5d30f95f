/*
 * Wires MainActivity's views to its fields and two click handlers, and later undoes that wiring.
 * The constructor looks up each view under source by id and casts it to the field's type. For
 * butonhide and playerkecil it also attaches debounced listeners that call doHide and doShow, and
 * it keeps those two views in their own fields so unbind can detach the listeners. unbind must run
 * at most once after construction: it nulls every bound field on target, removes both listeners
 * and drops target, and a second call throws.
 */
package com.obtevio.streamer_music_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The butonhide view, kept only so unbind can remove its click listener.
   */
  private View view2131492996;

  /**
   * The playerkecil view, kept only so unbind can remove its click listener.
   */
  private View view2131493008;

  /**
   * Each findRequired call throws if source has no view with that id, and each cast throws if the
   * view has another type, so a layout missing any of these ids fails here instead of leaving a
   * field null. The description strings are used only in those error messages.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.butonhide, "field 'butonhide' and method 'doHide'");
    target.butonhide = Utils.castView(view, R.id.butonhide, "field 'butonhide'", ImageView.class);
    view2131492996 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset,
    // so a quick double tap runs doHide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doHide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playerkecil, "field 'playerkecil' and method 'doShow'");
    target.playerkecil = Utils.castView(view, R.id.playerkecil, "field 'playerkecil'", LinearLayout.class);
    view2131493008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShow(p0);
      }
    });
    target.fotouser = Utils.findRequiredViewAsType(source, R.id.fotouser, "field 'fotouser'", ImageView.class);
    target.btnsmall = Utils.findRequiredViewAsType(source, R.id.smplay, "field 'btnsmall'", ImageView.class);
    target.buttonPlayPause = Utils.findRequiredViewAsType(source, R.id.ButtonTestPlayPause, "field 'buttonPlayPause'", ImageView.class);
    target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBarProgress'", SeekBar.class);
    target.SONGNAME = Utils.findRequiredViewAsType(source, R.id.songName, "field 'SONGNAME'", TextView.class);
    target.AKTIFTITLE = Utils.findRequiredViewAsType(source, R.id.aktiftitle, "field 'AKTIFTITLE'", TextView.class);
    target.AKTIFARTIS = Utils.findRequiredViewAsType(source, R.id.aktifartis, "field 'AKTIFARTIS'", TextView.class);
    target.btnnext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'btnnext'", ImageView.class);
    target.btnprev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'btnprev'", ImageView.class);
    target.imgmp3 = Utils.findRequiredViewAsType(source, R.id.mp3Image, "field 'imgmp3'", ImageView.class);
    target.namaUser = Utils.findRequiredViewAsType(source, R.id.namaUser, "field 'namaUser'", TextView.class);
    target.timeDur = Utils.findRequiredViewAsType(source, R.id.timeDur, "field 'timeDur'", TextView.class);
    target.timeRun = Utils.findRequiredViewAsType(source, R.id.timeRun, "field 'timeRun'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, because it is the only place the fields and
   * listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.butonhide = null;
    target.playerkecil = null;
    target.fotouser = null;
    target.btnsmall = null;
    target.buttonPlayPause = null;
    target.seekBarProgress = null;
    target.SONGNAME = null;
    target.AKTIFTITLE = null;
    target.AKTIFARTIS = null;
    target.btnnext = null;
    target.btnprev = null;
    target.imgmp3 = null;
    target.namaUser = null;
    target.timeDur = null;
    target.timeRun = null;

    // Listeners are removed through the saved views, not through target's fields, because those
    // fields were nulled above.
    view2131492996.setOnClickListener(null);
    view2131492996 = null;
    view2131493008.setOnClickListener(null);
    view2131493008 = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
