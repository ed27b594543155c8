/*
 * Holds one row of transport detail data as a mutable JavaBean: every value except the checked
 * flag is kept as a String, and each getter returns exactly what the matching setter last stored.
 * No constructor is declared, so the implicit no-arg one leaves every String field null and the
 * flag false until a setter runs. Nothing here parses, validates or links fields, so quantities,
 * weights and prices arrive and leave as text, and any arithmetic between them happens in calling
 * code.
 */
package com.daltator.logistics.bean;

public class TransportDetailBean {
	private String goodsPrice;
	private String listingCd;
	/**
	 * The only primitive field, so unlike the String fields it cannot be null and reads as false
	 * on a fresh instance.
	 */
	private boolean ischeck;
	/**
	 * Quantity, weight and time fields are plain text; a value such as "12.5" set here comes back
	 * as "12.5", and non-numeric or empty text is stored just the same.
	 */
	private String actualQuantity;
	private String actualTime;
	private String actualWeight;
	private String goodsBillCode;
	private String goodsBillDetailCode;
	private String goodsDesc;
	private String goodsLength;
	private String goodsMaterial;
	private String goodsName;
	private String goodsProducer;
	private String goodsSpec;
	private String goodsWeight;
	private String id;
	/**
	 * Left and total figures are independent fields; setting totalQuantity to "10" and quantity to
	 * "4" does not change leftQuantity, which stays whatever was last set.
	 */
	private String leftQuantity;
	private String leftWeight;
	private String parentTypeName;
	private String quantity;
	private String totalQuantity;
	private String totalWeight;
	private String transOrderCode;
	private String transOrderDetailCode;
	private String typeName;
	private String weight;
	
	
	/**
	 * Setters assign the argument directly, so passing null clears the field and the getter then
	 * returns null.
	 */
	public String getGoodsPrice() {
		return goodsPrice;
	}
	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	public String getListingCd() {
		return listingCd;
	}
	public void setListingCd(String listingCd) {
		this.listingCd = listingCd;
	}
	/**
	 * The boolean getter uses the is prefix, so JavaBeans introspection sees the property as
	 * ischeck, matching the field and the setter.
	 */
	public boolean isIscheck() {
		return ischeck;
	}
	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
	public String getActualQuantity() {
		return actualQuantity;
	}
	public void setActualQuantity(String actualQuantity) {
		this.actualQuantity = actualQuantity;
	}
	public String getActualTime() {
		return actualTime;
	}
	public void setActualTime(String actualTime) {
		this.actualTime = actualTime;
	}
	public String getActualWeight() {
		return actualWeight;
	}
	public void setActualWeight(String actualWeight) {
		this.actualWeight = actualWeight;
	}
	public String getGoodsBillCode() {
		return goodsBillCode;
	}
	public void setGoodsBillCode(String goodsBillCode) {
		this.goodsBillCode = goodsBillCode;
	}
	public String getGoodsBillDetailCode() {
		return goodsBillDetailCode;
	}
	public void setGoodsBillDetailCode(String goodsBillDetailCode) {
		this.goodsBillDetailCode = goodsBillDetailCode;
	}
	public String getGoodsDesc() {
		return goodsDesc;
	}
	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}
	public String getGoodsLength() {
		return goodsLength;
	}
	public void setGoodsLength(String goodsLength) {
		this.goodsLength = goodsLength;
	}
	public String getGoodsMaterial() {
		return goodsMaterial;
	}
	public void setGoodsMaterial(String goodsMaterial) {
		this.goodsMaterial = goodsMaterial;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsProducer() {
		return goodsProducer;
	}
	public void setGoodsProducer(String goodsProducer) {
		this.goodsProducer = goodsProducer;
	}
	public String getGoodsSpec() {
		return goodsSpec;
	}
	public void setGoodsSpec(String goodsSpec) {
		this.goodsSpec = goodsSpec;
	}
	public String getGoodsWeight() {
		return goodsWeight;
	}
	public void setGoodsWeight(String goodsWeight) {
		this.goodsWeight = goodsWeight;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLeftQuantity() {
		return leftQuantity;
	}
	public void setLeftQuantity(String leftQuantity) {
		this.leftQuantity = leftQuantity;
	}
	public String getLeftWeight() {
		return leftWeight;
	}
	public void setLeftWeight(String leftWeight) {
		this.leftWeight = leftWeight;
	}
	public String getParentTypeName() {
		return parentTypeName;
	}
	public void setParentTypeName(String parentTypeName) {
		this.parentTypeName = parentTypeName;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getTotalQuantity() {
		return totalQuantity;
	}
	public void setTotalQuantity(String totalQuantity) {
		this.totalQuantity = totalQuantity;
	}
	public String getTotalWeight() {
		return totalWeight;
	}
	public void setTotalWeight(String totalWeight) {
		this.totalWeight = totalWeight;
	}
	public String getTransOrderCode() {
		return transOrderCode;
	}
	public void setTransOrderCode(String transOrderCode) {
		this.transOrderCode = transOrderCode;
	}
	public String getTransOrderDetailCode() {
		return transOrderDetailCode;
	}
	public void setTransOrderDetailCode(String transOrderDetailCode) {
		this.transOrderDetailCode = transOrderDetailCode;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	
}
