/*
 * Binds list rows for several row layouts, choosing the binding code by the layout resource id
 * given to the constructor. getView inflates a row only when no recycled view is supplied, then
 * switches on that id to a set*View method that casts the item to the type the layout expects.
 * Clicks on row controls go to one OnViewClickListener along with the row's item. CommonFrag
 * supplies region text and region row content, and mFlag decides whether the "cn" country row
 * shows an arrow; both are read each time a row is bound.
 */
package com.brinoren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brinoren.R;
import com.brinoren.frag.CommonFrag;
import com.brinoren.item.LanguageItem;
import com.brinoren.network.faq.vo.ExtraFaqVo;
import com.brinoren.network.location.vo.ExtraCityVo;
import com.brinoren.network.location.vo.ExtraCountryVo;
import com.brinoren.network.location.vo.ExtraProvinceVo;
import com.brinoren.realm.AnalysisRO;
import com.brinoren.realm.RegionRO;
import com.brinoren.realm.UserRO;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;

public class CustomAdapter<T> extends ArrayAdapter<T> {
  /**
   * Passed to the superclass and also used as the switch key in getView, so one adapter instance
   * binds exactly one row type.
   */
  private int mLayoutID;
  private OnViewClickListener mOnViewClickListener = null;
  private CommonFrag mCommonFrag;
  /**
   * Defaults to false; while false, a country row whose iso is "cn" gets a right arrow.
   */
  private boolean mFlag;

  public CustomAdapter(Context context, int resource, List<T> objects) {
    super(context, resource, objects);
    mLayoutID = resource;
  }

  public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
    mOnViewClickListener = onViewClickListener;
  }

  public void setCommonFrag(CommonFrag commonFrag) {
    mCommonFrag = commonFrag;
  }

  /**
   * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
   */
  public void setFlag(Boolean flag) {
    mFlag = flag;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Recycled rows keep their earlier text, drawables and listeners, which is why the binders set
    // both branches of each visual state.
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(mLayoutID, parent, false);
    }

    // A layout id matching no case returns the inflated row unbound; an item of the wrong type for
    // its layout fails with ClassCastException at the cast.
    switch (mLayoutID) {
      case R.layout.item_selection:
        setSelectionView(convertView, getItem(position));
        break;

      case R.layout.item_user:
        setUserView(convertView, (UserRO) getItem(position));
        break;

      case R.layout.item_user_selection:
        setUserSelectionView(convertView, (RegionRO) getItem(position));
        break;

      case R.layout.item_history:
        setHistoryView(convertView, (RegionRO) getItem(position));
        break;
      case R.layout.item_diagnosis_detail:
        setDiagnosisDetailView(convertView, (AnalysisRO) getItem(position));
        break;
      case R.layout.item_faq:
        setFaqView(convertView, (ExtraFaqVo) getItem(position), position);
        break;
    }
    return convertView;
  }

  /**
   * LanguageItem rows only get their name. Every other item gets a click listener that forwards
   * the item, then text chosen by its concrete type; RegionRO text comes from mCommonFrag and is
   * left as it was when mCommonFrag is null.
   */
  private void setSelectionView(View convertView, final Object item) {
    TextView titleText = ViewHolder.get(convertView, R.id.txt_title);
    if (item instanceof LanguageItem) {
      LanguageItem languageItem = (LanguageItem) item;
      titleText.setText(languageItem.getName());
    } else {
      titleText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick(v, item);
          }
        }
      });

      if (item instanceof ExtraCountryVo) {
        ExtraCountryVo extraCountryVo = (ExtraCountryVo) item;
        titleText.setText(extraCountryVo.getName());
        // Example: iso "CN" with mFlag false matches case-insensitively and shows the arrow; with
        // mFlag true, or any other iso, the drawables are cleared so a recycled row loses an
        // earlier arrow.
        if (!mFlag && "cn".equalsIgnoreCase(extraCountryVo.getIso())) {
          titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right1, 0);
        } else {
          titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

      } else if (item instanceof ExtraProvinceVo) {
        ExtraProvinceVo extraProvinceVo = (ExtraProvinceVo) item;
        titleText.setText(extraProvinceVo.getName());

      } else if (item instanceof ExtraCityVo) {
        ExtraCityVo extraCityVo = (ExtraCityVo) item;
        titleText.setText(extraCityVo.getName());

      } else if (item instanceof RegionRO) {
        RegionRO regionRO = (RegionRO) item;
        if (mCommonFrag != null) {
          titleText.setText(mCommonFrag.getRegionText(regionRO.getRegionName()));
        }

      }
    }
  }

  private void setUserView(View convertView, final UserRO item) {
    TextView userNameText = ViewHolder.get(convertView, R.id.txt_user_name);
    userNameText.setText(item.getNickName());

    // One flag drives the profile background, the name colour and the check image state, so all
    // three stay in step.
    boolean isUsed = item.isUsed();
    ImageView profileImg = ViewHolder.get(convertView, R.id.img_profile);
    if (isUsed) {
      profileImg.setBackgroundResource(R.drawable.thumb_member_on);
      userNameText.setTextColor(getContext().getResources().getColor(R.color.c_333333));
    } else {
      profileImg.setBackgroundResource(R.drawable.thumb_member_off);
      userNameText.setTextColor(getContext().getResources().getColor(R.color.c_999999));
    }

    RelativeLayout checkLayout = ViewHolder.get(convertView, R.id.layout_check);
    ImageView checkImg = ViewHolder.get(convertView, R.id.img_check);
    checkImg.setSelected(isUsed);
    // The listener is attached to the whole check layout rather than the image, and is checked for
    // null only at click time, so it may be set after binding.
    checkLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnViewClickListener != null) {
          mOnViewClickListener.onClick(v, item);
        }
      }
    });
  }

  private void setUserSelectionView(View convertView, final RegionRO item) {
    TextView areaNameText = ViewHolder.get(convertView, R.id.txt_area_name);
    areaNameText.setText(item.getRegionName());

    // Only the delete button forwards clicks; tapping the rest of the row does nothing here.
    Button deleteBtn = ViewHolder.get(convertView, R.id.btn_delete);
    deleteBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnViewClickListener != null) {
          mOnViewClickListener.onClick(v, item);
        }
      }
    });
  }

  private void setHistoryView(View convertView, final RegionRO item) {
    ImageView areaImg = ViewHolder.get(convertView, R.id.img_area);
    TextView areaName1Text = ViewHolder.get(convertView, R.id.txt_area_name1);
    TextView areaName2Text = ViewHolder.get(convertView, R.id.txt_area_name2);
    TextView countText = ViewHolder.get(convertView, R.id.txt_count);
    TextView dateText = ViewHolder.get(convertView, R.id.txt_date);

    // All five views are filled by CommonFrag; with no CommonFrag set the row keeps whatever a
    // recycled view last showed.
    if (mCommonFrag != null) {
      mCommonFrag.setRegionLayout(item, areaImg, areaName1Text, areaName2Text, countText, dateText);
    }
  }

  private void setDiagnosisDetailView(View convertView, final AnalysisRO item) {
    TextView dateText = ViewHolder.get(convertView, R.id.txt_date);
    // The pattern uses a 24-hour clock and the default time zone.
    dateText.setText(DateFormatUtils.format(item.getRegDate(), "yyyy-MM-dd HH:mm:ss"));

    ImageView detailImg = ViewHolder.get(convertView, R.id.img_detail);
    detailImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnViewClickListener != null) {
          mOnViewClickListener.onClick(v, item);
        }
      }
    });

    File file = new File(item.getImagePath());
    // Memory and disk caches are both off, so the file at the path is decoded again on each bind
    // and a file replaced at the same path shows its new content.
    Glide.with(getContext())
        .load(file)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .placeholder(R.drawable.img_downloading)
        .error(R.drawable.img_noimg)
        .dontAnimate()
        .into(detailImg);

    // At most one decimal digit and no trailing zero, rounding half-even: 0.1234 times 100 gives
    // 12.34, shown as "12.3%"; 0.5 gives "50%".
    DecimalFormat format = new DecimalFormat("0.#");

    //붉은기
    TextView redskinText = ViewHolder.get(convertView, R.id.txt_redskin);
    String redskin = format.format(item.getRedSkin() * 100) + "%";
    redskinText.setText(redskin);

    //색소침착
    TextView spotText = ViewHolder.get(convertView, R.id.txt_spot);
    // The count is truncated, not rounded: spot 7.8 and spot1 0.256 give "7(25.6%)".
    String spot = (int) item.getSpot() + "(" + format.format(item.getSpot1() * 100) + "%)";
    spotText.setText(spot);

    //피지
    TextView sebumText = ViewHolder.get(convertView, R.id.txt_sebum);
    String sebum = format.format(item.getSebum() * 100) + "%";
    sebumText.setText(sebum);

    //모공넓이
    TextView poreText = ViewHolder.get(convertView, R.id.txt_pore);
    // Unlike the other measures, the pore value is shown unscaled and without the percent format.
    poreText.setText(String.valueOf(item.getPore()));

    //주름
    TextView wrinkleText = ViewHolder.get(convertView, R.id.txt_wrinkle);
    String wrinkle = format.format(item.getWrinkle() * 100) + "%";
    wrinkleText.setText(wrinkle);

    // Selected
    ImageView selectedImg = ViewHolder.get(convertView, R.id.img_selected);
    // GONE rather than INVISIBLE, so an unselected row takes no space for the marker.
    selectedImg.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
  }

  private void setFaqView(View convertView, final ExtraFaqVo item, int position) {
    TextView titleText = ViewHolder.get(convertView, R.id.txt_title);
    titleText.setText(item.getTitle());

    TextView dateText = ViewHolder.get(convertView, R.id.txt_date);
    dateText.setText(item.getUpt());

    ImageView dividerImg = ViewHolder.get(convertView, R.id.img_divider);
    // With five items only position 4 hides its divider; the VISIBLE branch restores it when a
    // recycled last row is reused elsewhere.
    boolean isLastPosition = position == getCount() - 1;

    if (isLastPosition) {
      dividerImg.setVisibility(View.GONE);
    } else {
      dividerImg.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The object is the bound row item, so its runtime type follows the adapter's layout.
   */
  public interface OnViewClickListener {
    void onClick(View v, Object object);
  }
}
