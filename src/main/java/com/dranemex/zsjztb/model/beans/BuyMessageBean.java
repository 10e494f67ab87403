/*
 * Holds a response whose single DataBean carries project fields and two nested lists, forming a
 * tree. DataBean holds BaoJianListBean entries, each with its own HuanJieListBean list, and it
 * also holds a direct HuanJieListBeanX list. Each HuanJieList level holds an int status, a title
 * and a list of items that each wrap one neiRong string. Every class only stores and returns
 * references, and unlike most beans here, nothing in this file implements Serializable.
 */
package com.dranemex.zsjztb.model.beans;

import java.util.List;

public class BuyMessageBean {

    private String message;
    private String status;
    /**
     * This is a single object, not a list, and it is null until setData is called, so a chained
     * call such as getData().getXiangMuName() needs that case handled.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String caiGouRenName;
        /**
         * The fields isDaiLi and isShouCang keep their is prefix and their getters are named
         * isIsDaiLi and isIsShouCang, so bean introspection strips one is and reports the
         * properties as isDaiLi and isShouCang, matching the field names.
         */
        private boolean isDaiLi;
        private int caiGouType;
        private boolean isShouCang;
        private String xiangMuName;
        private String xiangMuBianHao;
        /**
         * The two lists are independent: entries under baoJianList each carry their own
         * huanJieList, while the huanJieList field here sits directly on DataBean.
         */
        private List<BaoJianListBean> baoJianList;
        private List<HuanJieListBeanX> huanJieList;

        public String getXiangMuBianHao() {
            return xiangMuBianHao;
        }

        public void setXiangMuBianHao(String xiangMuBianHao) {
            this.xiangMuBianHao = xiangMuBianHao;
        }

        public String getXiangMuName() {
            return xiangMuName;
        }

        public void setXiangMuName(String xiangMuName) {
            this.xiangMuName = xiangMuName;
        }

        public String getCaiGouRenName() {
            return caiGouRenName;
        }

        public void setCaiGouRenName(String caiGouRenName) {
            this.caiGouRenName = caiGouRenName;
        }

        public boolean isIsDaiLi() {
            return isDaiLi;
        }

        public void setIsDaiLi(boolean isDaiLi) {
            this.isDaiLi = isDaiLi;
        }

        public int getCaiGouType() {
            return caiGouType;
        }

        public void setCaiGouType(int caiGouType) {
            this.caiGouType = caiGouType;
        }

        public boolean isIsShouCang() {
            return isShouCang;
        }

        public void setIsShouCang(boolean isShouCang) {
            this.isShouCang = isShouCang;
        }

        public List<BaoJianListBean> getBaoJianList() {
            return baoJianList;
        }

        public void setBaoJianList(List<BaoJianListBean> baoJianList) {
            this.baoJianList = baoJianList;
        }

        public List<HuanJieListBeanX> getHuanJieList() {
            return huanJieList;
        }

        public void setHuanJieList(List<HuanJieListBeanX> huanJieList) {
            this.huanJieList = huanJieList;
        }

        public static class BaoJianListBean {

            private String baoJianName;
            private List<HuanJieListBean> huanJieList;

            public String getBaoJianName() {
                return baoJianName;
            }

            public void setBaoJianName(String baoJianName) {
                this.baoJianName = baoJianName;
            }

            public List<HuanJieListBean> getHuanJieList() {
                return huanJieList;
            }

            public void setHuanJieList(List<HuanJieListBean> huanJieList) {
                this.huanJieList = huanJieList;
            }

            /**
             * Has the same fields as HuanJieListBeanX but is a separate type, so an element cannot
             * be moved between the nested list and the top-level list without copying its status,
             * title and nrList into the other class.
             */
            public static class HuanJieListBean {

                private int status;
                private String title;
                private List<NrListBean> nrList;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Returns the stored list, or null if none was set, so a missing nrList and an
                 * empty one are different values here.
                 */
                public List<NrListBean> getNrList() {
                    return nrList;
                }

                public void setNrList(List<NrListBean> nrList) {
                    this.nrList = nrList;
                }

                public static class NrListBean {

                    private String neiRong;

                    public String getNeiRong() {
                        return neiRong;
                    }

                    public void setNeiRong(String neiRong) {
                        this.neiRong = neiRong;
                    }
                }
            }
        }

        /**
         * This class runs parallel to BaoJianListBean.HuanJieListBean. A change to one class's
         * fields does not carry over to the other, so the two must be kept in step by hand.
         */
        public static class HuanJieListBeanX {

            private int status;
            private String title;
            private List<NrListBeanX> nrList;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<NrListBeanX> getNrList() {
                return nrList;
            }

            public void setNrList(List<NrListBeanX> nrList) {
                this.nrList = nrList;
            }

            /**
             * Wraps a single string, so nrList holds these wrappers rather than plain strings.
             */
            public static class NrListBeanX {

                private String neiRong;

                public String getNeiRong() {
                    return neiRong;
                }

                public void setNeiRong(String neiRong) {
                    this.neiRong = neiRong;
                }
            }
        }
    }
}
