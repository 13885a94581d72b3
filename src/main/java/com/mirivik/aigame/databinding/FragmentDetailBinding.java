/*
 * Abstract binding base for a detail screen that mixes plain views with six included layouts, each
 * represented by its own binding object. The protected constructor forwards the binding component,
 * root and observable-field count to ViewDataBinding and stores each view in a public final field.
 * It also registers every included binding as a child of this one. A subclass such as
 * MainContentBinding resolves the views from the inflated layout and must pass them in the
 * constructor's parameter order.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentDetailBinding extends ViewDataBinding {

    /**
     * This field and noscriptLayout, cocTime, hyldTime, dnfTime and elseTime hold bindings of
     * included layouts rather than views. Code that needs a view inside an include reaches it
     * through the included binding's own fields.
     */
    public final CloseRenewItemBinding closePhoneRenew;
    public final ItemNoscriptBinding noscriptLayout;
    public final CircleImageView avatarView;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final RoundedImageView roundImage;
    public final ImageView imageThree;
    public final ImageView imageFour;
    /**
     * cocTime, hyldTime, dnfTime and elseTime are four separate included bindings of different
     * generated types. Subclasses pass them in exactly this order.
     */
    public final ItemCocTimeBinding cocTime;
    public final BaseScrollDetailBinding hyldTime;
    public final BaseRecordBinding dnfTime;
    public final DetailScrollBaseBinding elseTime;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final LinearLayout rowSeven;
    public final LinearLayout rowEight;
    public final LinearLayout rowNine;
    public final LinearLayout rowTen;
    public final LinearLayout rowEleven;
    /**
     * LottieAnimationView from the com.airbnb.lottie library. Like the other views it is just
     * stored here, so starting or stopping the animation is up to the code holding this binding.
     */
    public final LottieAnimationView lottieView;
    public final RelativeLayout relativeOne;
    public final RelativeLayout relativeTwo;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    public final TextView textEleven;
    public final TextView textTwelve;
    public final TextView textThirteen;
    public final TextView textFourteen;
    /**
     * Declared as plain View, so any view class is accepted for this slot.
     */
    public final View dividerView;

    /**
     * Parameter order is the contract with subclasses. Long runs of parameters share a type:
     * eleven LinearLayouts in a row and fourteen TextViews in a row. A swapped pair compiles but
     * binds the wrong view to a field.
     */
    protected FragmentDetailBinding(Object bindingComponent, View root, int localFieldCount,
                                    CloseRenewItemBinding closePhoneRenew, RelativeLayout relativeZero,
                                    ItemNoscriptBinding noscriptLayout, ImageView imageZero, CircleImageView avatarView,
                                    ImageView imageOne, ImageView imageTwo, RoundedImageView roundImage,
                                    ImageView imageThree, ImageView imageFour, ItemCocTimeBinding cocTime,
                                    BaseScrollDetailBinding hyldTime, BaseRecordBinding dnfTime,
                                    DetailScrollBaseBinding elseTime, LinearLayout rowOne,
                                    LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour,
                                    LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven,
                                    LinearLayout rowEight, LinearLayout rowNine, LinearLayout rowTen,
                                    LinearLayout rowEleven, LottieAnimationView lottieView,
                                    RelativeLayout relativeOne, RelativeLayout relativeTwo,
                                    RelativeLayout relativeThree, TextView textOne, TextView textTwo,
                                    TextView textThree, TextView textFour, TextView textFive,
                                    TextView textSix, TextView textSeven, TextView textEight,
                                    TextView textNine, TextView textTen, TextView textEleven,
                                    TextView textTwelve, TextView textThirteen, TextView textFourteen,
                                    View dividerView) {
        // ViewDataBinding must be initialised first. Each included binding is then attached as
        // soon as its field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.closePhoneRenew = closePhoneRenew;
        // setContainedBinding makes this binding the parent of the included one. A rebind the
        // child requests is then routed to this binding and handled in its pass, instead of being
        // scheduled separately.
        setContainedBinding(this.closePhoneRenew);
        this.noscriptLayout = noscriptLayout;
        setContainedBinding(this.noscriptLayout);
        this.avatarView = avatarView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.roundImage = roundImage;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.cocTime = cocTime;
        setContainedBinding(this.cocTime);
        this.hyldTime = hyldTime;
        setContainedBinding(this.hyldTime);
        this.dnfTime = dnfTime;
        setContainedBinding(this.dnfTime);
        this.elseTime = elseTime;
        setContainedBinding(this.elseTime);
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.rowEleven = rowEleven;
        this.lottieView = lottieView;
        this.relativeOne = relativeOne;
        this.relativeTwo = relativeTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.dividerView = dividerView;
    }
}
