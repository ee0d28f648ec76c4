/*
 * Holds the app's settings as a tree of plain objects shaped for Gson, which the @SerializedName
 * import ties it to. SysConfig keeps one field per top-level section plus errMsg, and each section
 * is a small static nested class of strings, ints and booleans with getters and setters. Apart
 * from packageX, every field binds to the JSON key that has exactly its name, so renaming any
 * field, in the root or in a nested class, leaves that value unset. An absent section leaves its
 * root field null, and an absent leaf leaves null, 0 or false, so readers must null-check each
 * section before going deeper. No method validates, converts or copies anything.
 */
package com.mz.beautysite.model;

import com.google.gson.annotations.SerializedName;

/**
 * Root object; each getter hands back the stored section object itself, so a change made through
 * it also changes this config.
 */
public class SysConfig {

    /**
     * The section fields are private yet still filled, since Gson sets fields directly rather than
     * through the setters; the setters only matter to code that builds or edits a config by hand.
     */
    private ProductEntity product;
    private MemberEntity member;
    private ImagesEntity images;
    private CouponEntity coupon;
    private HelpEntity help;
    private InviteEntity invite;
    private OrderEntity order;
    private ScoreProductEntity scoreProduct;
    private VersionEntity version;
    /**
     * package is a reserved word in Java, so no field can carry that name; the annotation maps the
     * JSON key "package" onto packageX, and only the annotation, not the field or accessor names,
     * decides that match.
     */
    @SerializedName("package")
    private PackageEntity packageX;
    private BackUrlEntity backUrl;
    private Commission commission;
    /**
     * Field and nested class share the name wechatUrl, as do wapUrl and shareOrder; Java keeps
     * type and variable names apart, so in type positions such as the accessor signatures the name
     * means the class, and in expressions it means this field.
     */
    private wechatUrl wechatUrl;
    private wapUrl wapUrl;
    private shareOrder shareOrder;
    private SignPage signPage;
    private InviteSenior inviteSenior;
    /**
     * Unlike the other fields this is plain text, not a section; it stays null unless the JSON
     * carries an errMsg key or code calls setErrMsg.
     */
    private String errMsg;
    private SharePromotions sharePromotions;

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public InviteSenior getInviteSenior() {
        return inviteSenior;
    }

    public void setInviteSenior(InviteSenior inviteSenior) {
        this.inviteSenior = inviteSenior;
    }

    public SysConfig.shareOrder getShareOrder() {
        return shareOrder;
    }

    public void setShareOrder(SysConfig.shareOrder shareOrder) {
        this.shareOrder = shareOrder;
    }

    public SysConfig.wapUrl getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(SysConfig.wapUrl wapUrl) {
        this.wapUrl = wapUrl;
    }

    public SysConfig.wechatUrl getWechatUrl() {
        return wechatUrl;
    }

    public void setWechatUrl(SysConfig.wechatUrl wechatUrl) {
        this.wechatUrl = wechatUrl;
    }

    public SignPage getSignPage() {
        return signPage;
    }

    public void setSignPage(SignPage signPage) {
        this.signPage = signPage;
    }

    public Commission getCommission() {
        return commission;
    }

    public void setCommission(Commission commission) {
        this.commission = commission;
    }

    public void setProduct(ProductEntity product) {
        this.product = product;
    }

    public void setMember(MemberEntity member) {
        this.member = member;
    }

    public void setImages(ImagesEntity images) {
        this.images = images;
    }

    public void setCoupon(CouponEntity coupon) {
        this.coupon = coupon;
    }

    public void setHelp(HelpEntity help) {
        this.help = help;
    }

    public void setInvite(InviteEntity invite) {
        this.invite = invite;
    }

    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public void setScoreProduct(ScoreProductEntity scoreProduct) {
        this.scoreProduct = scoreProduct;
    }

    public void setVersion(VersionEntity version) {
        this.version = version;
    }

    public void setPackageX(PackageEntity packageX) {
        this.packageX = packageX;
    }

    public ProductEntity getProduct() {
        return product;
    }

    public MemberEntity getMember() {
        return member;
    }

    public ImagesEntity getImages() {
        return images;
    }

    public CouponEntity getCoupon() {
        return coupon;
    }

    public HelpEntity getHelp() {
        return help;
    }

    public InviteEntity getInvite() {
        return invite;
    }

    public OrderEntity getOrder() {
        return order;
    }

    public ScoreProductEntity getScoreProduct() {
        return scoreProduct;
    }

    public VersionEntity getVersion() {
        return version;
    }

    public PackageEntity getPackageX() {
        return packageX;
    }

    /**
     * hour is a primitive int, so a missing key and a JSON null both leave it at 0, which reads
     * the same as a real value of 0.
     */
    public static class PackageEntity {
        private int hour;

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getHour() {
            return hour;
        }
    }

    /**
     * Both versions are kept as raw strings, and nothing here parses or compares them; compared as
     * text, "1.10" sorts before "1.9", so numeric ordering needs the parts parsed first.
     */
    public static class VersionEntity {
        private String ios;
        private String android;

        public void setIos(String ios) {
            this.ios = ios;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public String getIos() {
            return ios;
        }

        public String getAndroid() {
            return android;
        }
    }

    /**
     * open falls back to false when its key is absent, but if the scoreProduct section itself is
     * absent getScoreProduct returns null, so that case must be checked before calling isOpen.
     */
    public static class ScoreProductEntity {
        private boolean open;
        private String url;
        private String orderUrl;

        public void setOpen(boolean open) {
            this.open = open;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setOrderUrl(String orderUrl) {
            this.orderUrl = orderUrl;
        }

        public boolean isOpen() {
            return open;
        }

        public String getUrl() {
            return url;
        }

        public String getOrderUrl() {
            return orderUrl;
        }
    }

    /**
     * A section with the single string notify, which is null if its key is absent; if the order
     * section is absent getOrder returns null, so two checks are needed before use.
     */
    public static class OrderEntity {
        private String notify;

        public void setNotify(String notify) {
            this.notify = notify;
        }

        public String getNotify() {
            return notify;
        }
    }

    /**
     * Four text fields for the invite section, each null where its key is absent; getInvite
     * returns null if the section is missing.
     */
    public static class InviteEntity {
        private String qrcode;
        private String image;
        private String title;
        private String text;

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }


    /**
     * Same four string fields as InviteEntity, field for field, but a separate type bound to the
     * inviteSenior key; a field added to one class does not appear in the other, and the two
     * sections are read independently.
     */
    public static class InviteSenior {
        private String qrcode;
        private String image;
        private String title;
        private String text;

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * All four help values, score and redBag included, are strings rather than numbers, so a JSON
     * number such as 5 arrives as the text "5".
     */
    public static class HelpEntity {
        private String task;
        private String score;
        private String redBag;
        private String seniorDesc;

        public String getSeniorDesc() {
            return seniorDesc;
        }

        public void setSeniorDesc(String seniorDesc) {
            this.seniorDesc = seniorDesc;
        }

        public void setTask(String task) {
            this.task = task;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setRedBag(String redBag) {
            this.redBag = redBag;
        }

        public String getTask() {
            return task;
        }

        public String getScore() {
            return score;
        }

        public String getRedBag() {
            return redBag;
        }
    }

    /**
     * limit is an int with no range check. A missing key reads as 0, a negative number is stored
     * as given, and a value past the int range makes Gson's parse fail.
     */
    public static class CouponEntity {
        private int limit;

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getLimit() {
            return limit;
        }
    }

    /**
     * Only the base address is stored; no method here joins it with a path or checks for a
     * trailing slash.
     */
    public static class ImagesEntity {
        private String baseUrl;

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getBaseUrl() {
            return baseUrl;
        }
    }

    /**
     * The two amounts use different types: minTakeMoney is an int, so a fractional JSON number
     * such as 10.5 makes Gson's parse fail, while seniorAwardMoney is a string and takes whatever
     * text or number arrives.
     */
    public static class MemberEntity {
        private int minTakeMoney;
        private String seniorAwardMoney;

        public String getSeniorAwardMoney() {
            return seniorAwardMoney;
        }

        public void setSeniorAwardMoney(String seniorAwardMoney) {
            this.seniorAwardMoney = seniorAwardMoney;
        }

        public void setMinTakeMoney(int minTakeMoney) {
            this.minTakeMoney = minTakeMoney;
        }

        public int getMinTakeMoney() {
            return minTakeMoney;
        }
    }

    /**
     * Mixes primitive and text values: share, tryLimit and tryScore are ints that read 0 when
     * absent, while detail, detailh5 and detailIntegral are strings that read null, so the two
     * groups need different checks for a missing value.
     */
    public static class ProductEntity {
        private int share;
        private String detailh5;
        private String detail;
        private String detailIntegral;
        private int tryLimit;
        private int tryScore;

        public String getDetailIntegral() {
            return detailIntegral;
        }

        public void setDetailIntegral(String detailIntegral) {
            this.detailIntegral = detailIntegral;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public void setDetailh5(String detailh5) {
            this.detailh5 = detailh5;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setTryLimit(int tryLimit) {
            this.tryLimit = tryLimit;
        }

        public void setTryScore(int tryScore) {
            this.tryScore = tryScore;
        }

        public int getShare() {
            return share;
        }

        public String getDetailh5() {
            return detailh5;
        }

        public String getDetail() {
            return detail;
        }

        public int getTryLimit() {
            return tryLimit;
        }

        public int getTryScore() {
            return tryScore;
        }
    }

    /**
     * Holds two page addresses as text; either one is null if its key is absent.
     */
    public static class SignPage {
        private String signUrl;
        private String signLogUrl;

        public String getSignUrl() {
            return signUrl;
        }

        public void setSignUrl(String signUrl) {
            this.signUrl = signUrl;
        }

        public String getSignLogUrl() {
            return signLogUrl;
        }

        public void setSignLogUrl(String signLogUrl) {
            this.signLogUrl = signLogUrl;
        }
    }


    /**
     * 渠道转发，配置
     *
     */
    public static class Commission {

        /**
         * Seven string slots bound by name to the keys k1 to k7; they are text, so any numeric use
         * needs parsing first, and a missing key leaves its slot null.
         */
        private String k1;//积分
        private String k2;//话费
        private String k3;
        private String k4;//总转发
        private String k5;//关注
        private String k6;//积分
        private String k7;//话费

        public String getK1() {
            return k1;
        }

        public void setK1(String k1) {
            this.k1 = k1;
        }

        public String getK2() {
            return k2;
        }

        public void setK2(String k2) {
            this.k2 = k2;
        }

        public String getK3() {
            return k3;
        }

        public void setK3(String k3) {
            this.k3 = k3;
        }

        public String getK4() {
            return k4;
        }

        public void setK4(String k4) {
            this.k4 = k4;
        }

        public String getK5() {
            return k5;
        }

        public void setK5(String k5) {
            this.k5 = k5;
        }

        public String getK6() {
            return k6;
        }

        public void setK6(String k6) {
            this.k6 = k6;
        }

        public String getK7() {
            return k7;
        }

        public void setK7(String k7) {
            this.k7 = k7;
        }
    }


    /**
     * 公众号link配置
     *
     */
    public static class wechatUrl
    {
        /**
         * Like wapUrl, shareOrder and SharePromotions, this class exposes public fields as well as
         * accessors, so code can read or write the fields directly and bypass the setters; Gson
         * fills them by name either way.
         */
        public String goodsDetail;
        public String orderDetail;
        public String invite;

        public String memberSign;//签到
        public String seniorPost;//邮费

        public String cartList;//购物车
        public String fans;

        public String cardDetail;//体验卡
        public String goodsList;


        public String taskDesc;
        public String inviteList;

        public String integralList;//积分列表
        public String bonusList;//红包列表

        public String memberBalance;//账户余额
        public String seniorBuy;

        public String apointGoods;//下单商品
        public String communityHome;//社区首页
        public String communityRule;//社区规则

        public String getCommunityRule() {
            return communityRule;
        }

        public void setCommunityRule(String communityRule) {
            this.communityRule = communityRule;
        }

        public String getCommunityHome() {
            return communityHome;
        }

        public void setCommunityHome(String communityHome) {
            this.communityHome = communityHome;
        }

        public String getInviteList() {
            return inviteList;
        }

        public void setInviteList(String inviteList) {
            this.inviteList = inviteList;
        }

        public String getMemberSign() {
            return memberSign;
        }

        public void setMemberSign(String memberSign) {
            this.memberSign = memberSign;
        }

        public String getSeniorPost() {
            return seniorPost;
        }

        public void setSeniorPost(String seniorPost) {
            this.seniorPost = seniorPost;
        }

        public String getOrderDetail() {
            return orderDetail;
        }

        public void setOrderDetail(String orderDetail) {
            this.orderDetail = orderDetail;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getCardDetail() {
            return cardDetail;
        }

        public void setCardDetail(String cardDetail) {
            this.cardDetail = cardDetail;
        }

        public String getMemberBalance() {
            return memberBalance;
        }

        public void setMemberBalance(String memberBalance) {
            this.memberBalance = memberBalance;
        }

        public String getSeniorBuy() {
            return seniorBuy;
        }

        public void setSeniorBuy(String seniorBuy) {
            this.seniorBuy = seniorBuy;
        }

        public String getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(String goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        public String getApointGoods() {
            return apointGoods;
        }

        public void setApointGoods(String apointGoods) {
            this.apointGoods = apointGoods;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }


        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public String getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(String goodsList) {
            this.goodsList = goodsList;
        }

        public String getIntegralList() {
            return integralList;
        }

        public void setIntegralList(String integralList) {
            this.integralList = integralList;
        }

        public String getBonusList() {
            return bonusList;
        }

        public void setBonusList(String bonusList) {
            this.bonusList = bonusList;
        }

        public String getCartList() {
            return cartList;
        }

        public void setCartList(String cartList) {
            this.cartList = cartList;
        }
    }


    /**
     * 页面配置
     *
     */
    public static class wapUrl
    {
        /**
         * Nine independent string fields; this class derives none of them from another or from
         * ImagesEntity's base address.
         */
        public String task;//任务数据
        public String specialDetail;//专题商品
        public String tagDetail;//标签商品
        public String cardDetail;//体验享
        public String seniorBuyPage;
        public String seniorShare;
        public String apointGoodsShareBonus;//下单完成
        public String specialDetailShare;//专题分享
        /**
         * communityRule also exists in wechatUrl; the two are separate fields read from different
         * sections, so setting one leaves the other unchanged.
         */
        public String communityRule;//社区规则

        public String getCommunityRule() {
            return communityRule;
        }

        public void setCommunityRule(String communityRule) {
            this.communityRule = communityRule;
        }

        public String getSpecialDetailShare() {
            return specialDetailShare;
        }

        public void setSpecialDetailShare(String specialDetailShare) {
            this.specialDetailShare = specialDetailShare;
        }

        public String getSeniorBuyPage() {
            return seniorBuyPage;
        }

        public void setSeniorBuyPage(String seniorBuyPage) {
            this.seniorBuyPage = seniorBuyPage;
        }

        public String getSeniorShare() {
            return seniorShare;
        }

        public void setSeniorShare(String seniorShare) {
            this.seniorShare = seniorShare;
        }

        public String getCardDetail() {
            return cardDetail;
        }

        public void setCardDetail(String cardDetail) {
            this.cardDetail = cardDetail;
        }

        public String getTagDetail() {
            return tagDetail;
        }

        public void setTagDetail(String tagDetail) {
            this.tagDetail = tagDetail;
        }

        public String getSpecialDetail() {
            return specialDetail;
        }

        public void setSpecialDetail(String specialDetail) {
            this.specialDetail = specialDetail;
        }

        public String getApointGoodsShareBonus() {
            return apointGoodsShareBonus;
        }

        public void setApointGoodsShareBonus(String apointGoodsShareBonus) {
            this.apointGoodsShareBonus = apointGoodsShareBonus;
        }

        public String getTask() {
            return task;
        }

        public void setTask(String task) {
            this.task = task;
        }
    }

    /**
     * 分享配置
     *
     */
    public static class shareOrder
    {
        /**
         * Four text fields for a share card. SharePromotions has the same four names in a
         * different declaration order, which does not matter for name-based binding, but the two
         * remain separate types.
         */
        public String title;
        public String text;
        public String url;
        public String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * Two text values, qq and weibo, bound by name; each is null if its key is absent.
     */
    public static class BackUrlEntity {
        private String qq;
        private String weibo;

        public String getWeibo() {
            return weibo;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }

    /**
     * These backUrl accessors sit after the nested classes but work like the others, returning the
     * stored section or null.
     */
    public BackUrlEntity getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(BackUrlEntity backUrl) {
        this.backUrl = backUrl;
    }
    /**
     * Filled from the sharePromotions key; getSharePromotions returns null when that key is
     * absent.
     */
    public static class SharePromotions {
        public String title;
        public String text;
        public String image;
        public String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    public SharePromotions getSharePromotions() {
        return sharePromotions;
    }

    public void setSharePromotions(SharePromotions sharePromotions) {
        this.sharePromotions = sharePromotions;
    }
}
