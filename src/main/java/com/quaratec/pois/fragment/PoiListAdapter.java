/*
 * Binds FoundPoi items to rows of a list layout, filling name, address, a distance string, an
 * optional rating bar and an optional brand image. Items come in through setData or the inherited
 * add. Brands are held in a separate list that each item addresses through its brand index.
 * addNewBrands merges a later page's brands by name and remaps that page's item indices into the
 * merged list. New rows are inflated with mInflater, which only the one-argument constructor sets.
 */
package com.quaratec.pois.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quaratec.pois.R;
import com.quaratec.pois.utils.Brand;
import com.quaratec.pois.utils.FoundPoi;

import java.util.ArrayList;
import java.util.List;

public class PoiListAdapter extends ArrayAdapter<FoundPoi> {

    /**
     * Brand list indexed by FoundPoi.getBrandIndex(); while it is null, getView leaves the brand
     * image view as it is.
     */
    private ArrayList<Brand> brands;
    private LayoutInflater mInflater;
    /**
     * Row layout id passed to the superclass and used when inflating rows that are not recycled.
     */
    private int resId = 0;

    PoiListAdapter(Context context, int resource) {
        super(context, resource);
        this.resId = resource;
    }

    public PoiListAdapter(Context context) {
        this(context, R.layout.list_item_poi);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Populate new items in the list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;

        if (convertView == null) {
            // if it's not recycled, inflate a new row
            view = mInflater.inflate(resId, null);
        } else {
            view = convertView;
        }

        FoundPoi item = getItem(position);
        String poiName = item.getPoi().getName();
        String poiAddress = item.getPoi().getPhysAddr().getAddress();

        // Without a brand list the image view is not touched at all, so a recycled row keeps
        // whatever image it last showed.
        if (brands != null) {
            ImageView ivBrand = (ImageView) view.findViewById(R.id.item_brand);
            int brandIndex = item.getBrandIndex();

            // An index of -1 means the item has no brand, and an index past the end is hidden too:
            // with 3 brands, index 3 hides the image.
            if (brandIndex != -1 &&  brandIndex< brands.size()) {

                Brand bindingBrand = brands.get(brandIndex);

                // A null entry leaves the image view unchanged instead of hiding it.
                if (bindingBrand != null) {
                    byte[] picture = bindingBrand.getPicture();
                    Bitmap bm = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                    // decodeByteArray returns null for bytes it cannot decode, and the image is
                    // then hidden rather than left showing an older bitmap.
                    if (bm != null) {
                        ivBrand.setImageBitmap(bm);
                        ivBrand.setVisibility(View.VISIBLE);
                    } else {
                        ivBrand.setImageBitmap(null);
                        ivBrand.setVisibility(View.GONE);
                    }
                }

            } else {

                ivBrand.setImageBitmap(null);
                ivBrand.setVisibility(View.GONE);

            }
        }

        ((TextView) view.findViewById(R.id.item_name)).setText(poiName);
        ((TextView) view.findViewById(R.id.item_address)).setText(poiAddress);

        String dist;

        // Distances under 1000 get the meters string appended, so 850 shows as 850 plus that
        // string; 2500 is first divided by 1000 and then gets the kilometers string.
        if (item.getDistance() < 1000) {

            dist = item.getDistance() +
                    getContext().getString(R.string.meters);

        } else {

            dist = item.getDistance() / 1000 +
                    getContext().getString(R.string.kilometers);

        }

        ((TextView) view.findViewById(R.id.item_dist)).setText(dist);

        // A rating of -1 means no rating; INVISIBLE keeps the bar's space in the row so rows keep
        // the same layout.
        if (item.getPoi().getRaiting() != -1) {

            ((RatingBar) view.findViewById(R.id.item_rate)).setRating(item.getPoi().getRaiting());
            // a recycled row may have the rating hidden
            ((RatingBar) view.findViewById(R.id.item_rate)).setVisibility(View.VISIBLE);

        } else {

            ((RatingBar) view.findViewById(R.id.item_rate)).setVisibility(View.INVISIBLE);

        }

        return view;
    }

    /**
     * Populate the list view with new data
     */
    public void setData(List<FoundPoi> data) {

        // Replaces the whole content: a null list leaves the adapter empty.
        clear();

        if (data != null) {

            for (FoundPoi foundPoi : data) {

                add(foundPoi);

            }

        }

    }


    /**
     * The row id is the POI id, which the fragment passes on as POI_ID when a row is clicked.
     */
    @Override
    public long getItemId(int position) {

        return getItem(position).getId();

    }

    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<Brand> brands) {
        this.brands = brands;
    }

    /**
     * Precondition: brands must be non-null, and each index in newFoundPois must point into
     * newBrands. For example, with known [A, B] and new [B, C], C is appended at 2; an item with
     * index 1 (C) becomes 2, and one with index 0 (B) becomes 1.
     */
    public void addNewBrands(ArrayList<Brand> newBrands, ArrayList<FoundPoi> newFoundPois) {

        Brand brandFound;
        FoundPoi currentFoundPoi;

        for (Brand newBrand:newBrands) {

            boolean isExists = false;

            // Brands are matched by name only, so a new brand whose name is already known is not
            // added again.
            for (Brand knownBrand : brands) {
                if (knownBrand.getName().equals(newBrand.getName())) {
                    isExists = true;
                }
            }

            if (!isExists) {
                this.brands.add(newBrand);
            }

        }

        for (int i = 0, count = newFoundPois.size(); i < count; i++) {

            currentFoundPoi = newFoundPois.get(i);

            int brandIndex = currentFoundPoi.getBrandIndex();

            if (brandIndex != -1) {
                brandFound = newBrands.get(brandIndex);
            } else {
                continue;
            }

            // The loop does not stop at a match, so if two known brands share a name, the last
            // position wins.
            for (int k = 0; k < brands.size(); k++) {

                Brand thisBrand = brands.get(k);

                if (thisBrand.getName().equals(brandFound.getName())) {
                    currentFoundPoi.setBrandIndex(k);
                }

            }

        }

    }

}
