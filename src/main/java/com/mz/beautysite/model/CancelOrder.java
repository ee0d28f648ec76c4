/*
 * Holds the result of a cancel-order request as a tree of plain value objects. The top holds an
 * error code and message, then a data block bundling the order with its product lines, an order
 * log entry, inventory results and a list of integers. Each class only stores what its setters
 * receive and returns it unchanged from its getters, with no checks or derived values. Any
 * consistency between fields, such as totals against lines or ids across entities, is up to
 * whoever fills the object. Unset fields stay at Java defaults: 0, false or null.
 */
package com.mz.beautysite.model;

import java.util.List;

public class CancelOrder {

    /**
     * Error code beside errMsg; the class attaches no meaning to any value, so callers decide
     * which codes mean success before reading data.
     */
    private int err;
    private String errMsg;
    /**
     * Stays null until setData is called, so check it before chaining into getData().getOrder() or
     * any deeper getter.
     */
    private DataEntity data;

    public void setErr(int err) {
        this.err = err;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Groups the four parts of the payload; each is set on its own, and any of them may be null if
     * never set.
     */
    public static class DataEntity {

        private OrderEntity order;
        private OrderLogEntity orderLog;
        /**
         * A list of lists: each outer entry holds its own list of InventoryEntity results. Reading
         * one result takes two indexes, e.g. getInventory().get(0).get(0), and either level may be
         * empty or null.
         */
        private List<List<InventoryEntity>> inventory;
        /**
         * Integers kept without interpretation; the elements are boxed, so one can be null, and
         * unboxing it into an int throws NullPointerException.
         */
        private List<Integer> cancel;

        public void setOrder(OrderEntity order) {
            this.order = order;
        }

        public void setOrderLog(OrderLogEntity orderLog) {
            this.orderLog = orderLog;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getInventory.
         */
        public void setInventory(List<List<InventoryEntity>> inventory) {
            this.inventory = inventory;
        }

        public void setCancel(List<Integer> cancel) {
            this.cancel = cancel;
        }

        public OrderEntity getOrder() {
            return order;
        }

        public OrderLogEntity getOrderLog() {
            return orderLog;
        }

        public List<List<InventoryEntity>> getInventory() {
            return inventory;
        }

        public List<Integer> getCancel() {
            return cancel;
        }

        /**
         * The order header: its ids, status, prices, quantity, codes, numeric location ids,
         * address and contact texts, coupon and payment fields, timestamps and its product lines.
         */
        public static class OrderEntity {

            /**
             * Numeric id kept apart from the String orderId; the two are separate fields and
             * neither is derived from the other.
             */
            private int id;
            private String memberId;
            private String orderId;
            /**
             * A bare int with no constants in this class, so its values carry no meaning here.
             */
            private int status;
            /**
             * totalPrice, discountPrice and currPrice are three independent floats, none computed
             * from the others or from the lines. For example, totalPrice 100 and discountPrice 20
             * leave currPrice at whatever was set, not 80.
             */
            private float totalPrice;
            private float discountPrice;
            private float currPrice;
            /**
             * Not summed from OrderProducts: lines with qty 1 and 2 leave this at 0 until
             * setTotalQty(3) is called.
             */
            private int totalQty;
            /**
             * code and managerCode are two separate Strings with no link between them here.
             */
            private String code;
            private String managerCode;
            /**
             * schoolId, dormitoryId, provinceId, cityId and areaId are ints held as given. 0 is
             * both the default and a storable value, so an unset id cannot be told from a real 0.
             */
            private int schoolId;
            private int dormitoryId;
            private int provinceId;
            private int cityId;
            private int areaId;
            private String address;
            private String linkman;
            private String mobile;
            private String remark;
            /**
             * couponId shares the same rule: 0 whether unset or set to 0.
             */
            private int couponId;
            private int payType;
            /**
             * payCode and payTime are typed Object, so their getters return whatever was stored,
             * possibly null. Callers must check the runtime type before casting.
             */
            private Object payCode;
            private Object payTime;
            /**
             * Timestamps here are raw Strings, never parsed, so ordering or formatting them needs
             * parsing by the caller.
             */
            private String createdAt;
            private String updatedAt;
            /**
             * Capitalised field name; its accessors are setOrderProducts and getOrderProducts, and
             * the list reference is kept, not copied.
             */
            private List<OrderProductsEntity> OrderProducts;

            public void setId(int id) {
                this.id = id;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTotalPrice(float totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setDiscountPrice(float discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setCurrPrice(float currPrice) {
                this.currPrice = currPrice;
            }

            public void setTotalQty(int totalQty) {
                this.totalQty = totalQty;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setManagerCode(String managerCode) {
                this.managerCode = managerCode;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public void setDormitoryId(int dormitoryId) {
                this.dormitoryId = dormitoryId;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setPayCode(Object payCode) {
                this.payCode = payCode;
            }

            public void setPayTime(Object payTime) {
                this.payTime = payTime;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public void setOrderProducts(List<OrderProductsEntity> OrderProducts) {
                this.OrderProducts = OrderProducts;
            }

            public int getId() {
                return id;
            }

            public String getMemberId() {
                return memberId;
            }

            public String getOrderId() {
                return orderId;
            }

            public int getStatus() {
                return status;
            }

            public float getTotalPrice() {
                return totalPrice;
            }

            public float getDiscountPrice() {
                return discountPrice;
            }

            public float getCurrPrice() {
                return currPrice;
            }

            public int getTotalQty() {
                return totalQty;
            }

            public String getCode() {
                return code;
            }

            public String getManagerCode() {
                return managerCode;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public int getDormitoryId() {
                return dormitoryId;
            }

            public int getProvinceId() {
                return provinceId;
            }

            public int getCityId() {
                return cityId;
            }

            public int getAreaId() {
                return areaId;
            }

            public String getAddress() {
                return address;
            }

            public String getLinkman() {
                return linkman;
            }

            public String getMobile() {
                return mobile;
            }

            public String getRemark() {
                return remark;
            }

            public int getCouponId() {
                return couponId;
            }

            public int getPayType() {
                return payType;
            }

            public Object getPayCode() {
                return payCode;
            }

            public Object getPayTime() {
                return payTime;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public List<OrderProductsEntity> getOrderProducts() {
                return OrderProducts;
            }

            /**
             * One product line of the order; the line's own totalPrice is stored as set, not
             * computed from price times qty.
             */
            public static class OrderProductsEntity {

                /**
                 * A String here, while OrderEntity.id is an int.
                 */
                private String id;
                /**
                 * An int, whereas OrderEntity.orderId and OrderLogEntity.orderId are Strings, so
                 * any comparison between them needs an explicit conversion.
                 */
                private int orderId;
                private String productId;
                private String standardId;
                /**
                 * Typed Object like payCode, so getEventId hands back whatever was stored, null
                 * included.
                 */
                private Object eventId;
                private String name;
                private String barCode;
                private String image;
                private String standardName;
                private float price;
                private float marketPrice;
                private float totalPrice;
                private int qty;
                /**
                 * Read through isPromotion rather than a get-prefixed method; false until set.
                 */
                private boolean promotion;
                private String memberId;
                private String createdAt;
                private String updatedAt;

                public void setId(String id) {
                    this.id = id;
                }

                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public void setStandardId(String standardId) {
                    this.standardId = standardId;
                }

                public void setEventId(Object eventId) {
                    this.eventId = eventId;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setBarCode(String barCode) {
                    this.barCode = barCode;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setStandardName(String standardName) {
                    this.standardName = standardName;
                }

                public void setPrice(float price) {
                    this.price = price;
                }

                public void setMarketPrice(float marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public void setTotalPrice(float totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public void setQty(int qty) {
                    this.qty = qty;
                }

                public void setPromotion(boolean promotion) {
                    this.promotion = promotion;
                }

                public void setMemberId(String memberId) {
                    this.memberId = memberId;
                }

                public void setCreatedAt(String createdAt) {
                    this.createdAt = createdAt;
                }

                public void setUpdatedAt(String updatedAt) {
                    this.updatedAt = updatedAt;
                }

                public String getId() {
                    return id;
                }

                public int getOrderId() {
                    return orderId;
                }

                public String getProductId() {
                    return productId;
                }

                public String getStandardId() {
                    return standardId;
                }

                public Object getEventId() {
                    return eventId;
                }

                public String getName() {
                    return name;
                }

                public String getBarCode() {
                    return barCode;
                }

                public String getImage() {
                    return image;
                }

                public String getStandardName() {
                    return standardName;
                }

                public float getPrice() {
                    return price;
                }

                public float getMarketPrice() {
                    return marketPrice;
                }

                public float getTotalPrice() {
                    return totalPrice;
                }

                public int getQty() {
                    return qty;
                }

                public boolean isPromotion() {
                    return promotion;
                }

                public String getMemberId() {
                    return memberId;
                }

                public String getCreatedAt() {
                    return createdAt;
                }

                public String getUpdatedAt() {
                    return updatedAt;
                }
            }
        }

        /**
         * A single log record carrying its own String orderId, int status, timestamps and an
         * untyped admin value.
         */
        public static class OrderLogEntity {

            private String updatedAt;
            private String createdAt;
            /**
             * Object-typed, so the stored value comes back as is and must be type-checked before
             * use.
             */
            private Object admin;
            private String orderId;
            /**
             * Held separately from OrderEntity.status; setting one never updates the other.
             */
            private int status;
            /**
             * _id is a String and __v an int here, unlike AddCart where __v is a float; the
             * accessors keep the underscored names get_id and get__v.
             */
            private String _id;
            private int __v;

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setAdmin(Object admin) {
                this.admin = admin;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public void set__v(int __v) {
                this.__v = __v;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public Object getAdmin() {
                return admin;
            }

            public String getOrderId() {
                return orderId;
            }

            public int getStatus() {
                return status;
            }

            public String get_id() {
                return _id;
            }

            public int get__v() {
                return __v;
            }
        }

        /**
         * Eight counters, a message and a flag held as given; nothing in this class reads or
         * combines them.
         */
        public static class InventoryEntity {

            private int fieldCount;
            /**
             * affectedRows and changedRows are separate ints, so neither is derived from the
             * other.
             */
            private int affectedRows;
            private int insertId;
            private int serverStatus;
            private int warningCount;
            private String message;
            /**
             * Read through isProtocol41; defaults to false.
             */
            private boolean protocol41;
            private int changedRows;

            public void setFieldCount(int fieldCount) {
                this.fieldCount = fieldCount;
            }

            public void setAffectedRows(int affectedRows) {
                this.affectedRows = affectedRows;
            }

            public void setInsertId(int insertId) {
                this.insertId = insertId;
            }

            public void setServerStatus(int serverStatus) {
                this.serverStatus = serverStatus;
            }

            public void setWarningCount(int warningCount) {
                this.warningCount = warningCount;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setProtocol41(boolean protocol41) {
                this.protocol41 = protocol41;
            }

            public void setChangedRows(int changedRows) {
                this.changedRows = changedRows;
            }

            public int getFieldCount() {
                return fieldCount;
            }

            public int getAffectedRows() {
                return affectedRows;
            }

            public int getInsertId() {
                return insertId;
            }

            public int getServerStatus() {
                return serverStatus;
            }

            public int getWarningCount() {
                return warningCount;
            }

            public String getMessage() {
                return message;
            }

            public boolean isProtocol41() {
                return protocol41;
            }

            public int getChangedRows() {
                return changedRows;
            }
        }
    }
}
