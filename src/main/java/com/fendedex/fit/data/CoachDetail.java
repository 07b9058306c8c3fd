/*
 * Holds the three parts of a coach's detail answer, each with a getter only, so values reach the
 * private fields only by direct field filling.
 */
package com.fendedex.fit.data;

import java.util.List;

/**
 * A coach's page as getCoach answers it: the coach, the coach's gym and the courses on sale.
 */
public class CoachDetail {
	private Coach coach;
	private Gym gym;
	/**
	 * No initial value, so this is null when the answer has no course list.
	 */
	private List<Course> courseList;

	public Coach getCoach() {
		return coach;
	}

	public Gym getGym() {
		return gym;
	}

	public List<Course> getCourseList() {
		return courseList;
	}

	/**
	 * The gym's coordinates and telephone are kept as text, so callers must parse latitude and
	 * longitude before using them as numbers.
	 */
	public static class Gym {
		private String gymId;
		private String gymName;
		private String gymAddress;
		private String gymLatitude;
		private String gymLongitude;
		private String gymTelephone;

		public String getGymId() {
			return gymId;
		}

		public String getGymName() {
			return gymName;
		}

		public String getGymAddress() {
			return gymAddress;
		}

		public String getGymLatitude() {
			return gymLatitude;
		}

		public String getGymLongitude() {
			return gymLongitude;
		}

		public String getGymTelephone() {
			return gymTelephone;
		}
	}

	/**
	 * Price and remaining count are text as well, not numbers, so any arithmetic needs parsing
	 * first.
	 */
	public static class Course {
		private String productId;
		private String productName;
		private String productPrice;
		private String productLeftCount;
		private String productPhoto;

		public String getProductId() {
			return productId;
		}

		public String getProductName() {
			return productName;
		}

		public String getProductPrice() {
			return productPrice;
		}

		public String getProductLeftCount() {
			return productLeftCount;
		}

		public String getProductPhoto() {
			return productPhoto;
		}
	}
}
