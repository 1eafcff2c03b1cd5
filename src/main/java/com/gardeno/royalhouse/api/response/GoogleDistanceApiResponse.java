package com.gardeno.royalhouse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Google Distance Matrix reply: one row per origin, one element per destination. Only the
 * distance in metres is read.
 */
public class GoogleDistanceApiResponse {

    @SerializedName("rows")
    @Expose
    private List<Row> rows;

    public List<Row> getRows() {
        return rows;
    }

    public static class Row {

        @SerializedName("elements")
        @Expose
        private List<Element> elements;

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element {

        /**
         * Null when Google found no route.
         */
        @SerializedName("distance")
        @Expose
        private Distance distance;

        public Distance getDistance() {
            return distance;
        }
    }

    public static class Distance {

        /**
         * Metres; boxed, so a missing value stays null.
         */
        @SerializedName("value")
        @Expose
        private Long value;

        public Long getValue() {
            return value;
        }
    }
}
