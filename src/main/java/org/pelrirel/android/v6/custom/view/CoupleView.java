/*
 * Shows a family member, with a spouse when there is one, as two MeldeNorView portraits plus a
 * name label and two side ornaments. initViews runs from both constructors. It inflates the
 * layout, sets both portraits up for tree display, and arranges for onSizeReady to receive the
 * main portrait's size. That happens at once if the size is known, otherwise after a global layout
 * pass through SizeReadyLayoutListener. onSizeReady moves the secondary portrait's pivot.
 * setPersons fills the portraits from a list whose first entry is the main person, and records in
 * canMarry whether that person may still marry.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.ui.helpers.LocaleHelper;
import app.game.client.core.util.SizeReadyLayoutListener;
import app.game.client.core.util.ViewSizeHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;

public class CoupleView extends RelativeLayout implements ViewSizeHelper.OnSizeReadyListener {

    public boolean canMarry;
    public MeldeNorView secondaryPerson;
    public MeldeNorView mainPerson;
    public TextView nameView;
    public View leftOrnament, rightOrnament;

    public CoupleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.couple_view_layout, this, true);
        mainPerson = (MeldeNorView) findViewById(R.id.main_person);
        // getDimensionPixelSize returns whole pixels, so 5dp at density 3 gives 15 and the margin
        // becomes -15.
        int crownBottomMargin = -1 * getResources().getDimensionPixelSize(R.dimen.dp5);
        mainPerson.setCrownBottomMargin(crownBottomMargin);
        mainPerson.setInTreeView(true);

        secondaryPerson = (MeldeNorView) findViewById(R.id.secondary_person);
        secondaryPerson.setCrownBottomMargin(crownBottomMargin);
        secondaryPerson.setInTreeView(true);

        View mainView = mainPerson;
        if (mainView != null) {
            if (mainView.getWidth() == 0 && mainView.getHeight() == 0) {
                // size not known yet, wait for the first layout pass
                ViewTreeObserver viewTreeObserver = mainView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // The listener gets only weak references, so the pending observer entry alone
                    // does not keep this view or the portrait from being garbage-collected.
                    WeakReference viewReference = new WeakReference<>(mainView);
                    WeakReference listenerReference = new WeakReference<>(this);
                    viewTreeObserver.addOnGlobalLayoutListener(new SizeReadyLayoutListener(viewReference, listenerReference));
                }
            } else {
                // Once the size is known, the pivot is set immediately instead of waiting for a
                // layout pass.
                onSizeReady(mainView.getWidth(), mainView.getHeight());
            }
        }
        nameView = (TextView) findViewById(R.id.name);
        leftOrnament = findViewById(R.id.left_ornament);
        rightOrnament = findViewById(R.id.right_ornament);
    }

    /**
     * The arguments are View visibility constants such as VISIBLE or GONE, applied to the left and
     * right ornament in that order.
     */
    public void setOrnamentVisibility(int left, int right){
        leftOrnament.setVisibility(left);
        rightOrnament.setVisibility(right);
    }

    @Override
    public void onSizeReady(int originalWidth, int originalHeight) {
        if (secondaryPerson != null) {
            // The pivot goes to the bottom corner on the end side: (width, height) in
            // left-to-right and (0, height) in right-to-left. Scaling or rotating the secondary
            // portrait therefore keeps that corner in place.
            if (LocaleHelper.isRtl) {
                secondaryPerson.setPivotX(0);
                secondaryPerson.setPivotY(originalHeight);
            } else {
                secondaryPerson.setPivotX(originalWidth);
                secondaryPerson.setPivotY(originalHeight);
            }
        }
    }

    /**
     * The list must hold at least one entry, or get(0) throws IndexOutOfBoundsException. The first
     * entry is the main person and becomes this view's tag, a second entry is the spouse, and any
     * further entries are ignored.
     */
    public void setPersons(ArrayList<Person> persons, boolean isFamilyTree) {
        setTag(persons.get(0));

        mainPerson.setShowFlags(isFamilyTree);
        mainPerson.setMissionIndicatorAllowed(isFamilyTree);
        mainPerson.setPerson(persons.get(0), false);

        if (persons.size() > 1) { //person is married
            secondaryPerson.setShowFlags(isFamilyTree);
            secondaryPerson.setMissionIndicatorAllowed(isFamilyTree);
            secondaryPerson.setPerson(persons.get(1), false);
            setCanMarry(false);
            secondaryPerson.setVisibility(VISIBLE);
        } else {//single top person view
            // A single person can marry only when they are not a baby and isUsable returns true.
            // In that case the family tree shows the border drawable through setMarriageView in
            // the secondary portrait, while other screens hide the portrait.
            if (!persons.get(0).getBaby() && persons.get(0).isUsable()) {//single and adult
                setCanMarry(true);
                if (isFamilyTree) {
                    secondaryPerson.setMarriageView(R.drawable.img_great_man_border);
                    secondaryPerson.setVisibility(VISIBLE);
                } else {
                    secondaryPerson.setVisibility(GONE);
                }
            } else { //single and minor
                setCanMarry(false);
                secondaryPerson.setVisibility(GONE);
            }
        }
        // Only the first space becomes a line break, so "first second third" shows "first" above
        // "second third". A name with no space stays on one line.
        String personName = persons.get(0).getName().replaceFirst(" ", "\n");
        nameView.setText(personName);
    }

    public void setCanMarry(boolean canMarry) {
        this.canMarry = canMarry;
    }

    public CoupleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
