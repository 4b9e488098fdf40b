/*
 * Bundles a list of found points with a list of brands so they travel as one value. The lists are
 * stored and returned as given, not copied, and the no-argument constructor leaves both null until
 * set.
 */
package com.quaratec.pois.pojo;

import com.quaratec.pois.utils.Brand;
import com.quaratec.pois.utils.FoundPoi;

import java.util.ArrayList;

public class PoiListContainer {
	private ArrayList<FoundPoi> foundPois;
	private ArrayList<Brand> brands;

	public PoiListContainer(ArrayList<FoundPoi> foundPois, ArrayList<Brand> brands) {
		this.foundPois = foundPois;
		this.brands = brands;
	}

	public PoiListContainer() {
	}

	public ArrayList<FoundPoi> getFoundPois() {
		return foundPois;
	}

	public void setFoundPois(ArrayList<FoundPoi> foundPois) {
		this.foundPois = foundPois;
	}

	public ArrayList<Brand> getBrands() {
		return brands;
	}

	public void setBrands(ArrayList<Brand> brands) {
		this.brands = brands;
	}
}
