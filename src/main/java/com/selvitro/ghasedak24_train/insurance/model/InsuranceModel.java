package com.selvitro.ghasedak24_train.insurance.model;

import java.io.Serializable;
import java.util.List;

/**
 * One insurance plan offer: code, title, name, image, total price as text, and its covers, each
 * with a title and a limit. The class and both nested bean types implement Serializable, so the
 * whole object can go into an Intent extra. Java serialization also needs the List objects stored
 * in it to be serializable.
 */
public class InsuranceModel implements Serializable {

    private int code;
    private String title;
    private String name;
    private String img;
    private String priceTotal;
    private CoversBean covers;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPriceTotal() {
        return priceTotal;
    }

    public CoversBean getCovers() {
        return covers;
    }

    public static class CoversBean implements Serializable {

        /**
         * Reads null if no covers were set.
         */
        private List<TISPlanCoversInfoBean> TISPlanCoversInfo;

        public List<TISPlanCoversInfoBean> getTISPlanCoversInfo() {
            return TISPlanCoversInfo;
        }

        public static class TISPlanCoversInfoBean implements Serializable {

            private String PlanCoverLimit;
            private String CoverTitle;

            public String getPlanCoverLimit() {
                return PlanCoverLimit;
            }

            public String getCoverTitle() {
                return CoverTitle;
            }
        }
    }
}
