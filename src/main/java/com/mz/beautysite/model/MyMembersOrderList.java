/*
 * Lists orders as data holding a count and rows. Each row joins an orderId and createdAt with a
 * memberInfo holding a nickName, a memberMoney holding a String value, and a list of product
 * lines. Reading one product name takes several hops that can each be null: getData, getRows, the
 * row, then getOrderProducts.
 */
package com.mz.beautysite.model;

import java.util.List;

public class MyMembersOrderList {

    private int err;
    private String errMsg;
    private DataEntity data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * count is stored apart from rows and is not checked against rows.size().
         */
        private int count;
        private List<RowsEntity> rows;

        public int getCount() {
            return count;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {

            private String orderId;
            private String createdAt;
            /**
             * memberInfo and memberMoney are separate nested objects, so either can be null while
             * the row itself is present.
             */
            private MemberInfoEntity memberInfo;
            private MemberMoneyEntity memberMoney;
            private List<OrderProductsEntity> orderProducts;

            public String getOrderId() {
                return orderId;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public MemberInfoEntity getMemberInfo() {
                return memberInfo;
            }

            public MemberMoneyEntity getMemberMoney() {
                return memberMoney;
            }

            public List<OrderProductsEntity> getOrderProducts() {
                return orderProducts;
            }

            public static class MemberInfoEntity {

                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }

            public static class MemberMoneyEntity {

                /**
                 * value is text, not a number, unlike the float price on the product lines below.
                 */
                private String value;

                public String getValue() {
                    return value;
                }
            }

            public static class OrderProductsEntity {

                private String name;
                private String image;
                /**
                 * price is a float and qty an int. These lines carry only name, image, price and
                 * qty, fewer fields than the product lines in OrderDetail and MyMemberOrder.
                 */
                private float price;
                private int qty;

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public float getPrice() {
                    return price;
                }

                public int getQty() {
                    return qty;
                }
            }
        }
    }
}
