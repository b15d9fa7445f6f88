/*
 * Serves the order pages and JSON endpoints of the admin back office under /trade/order. Most
 * handlers pass request data straight to injected order, product, logistics, member and payment
 * services. Handlers that record who acted read the Shiro principal, cast it to Admin, and copy
 * its id and name onto the outgoing DTO, so they need a signed-in admin. Payments, batch payments
 * and refunds all follow the same order of calls: build a CreatePaymentDTO, fill payer and
 * operator through setPayer, create and settle it with payService, then record the amount and
 * payment id on the order through orderService.pay. Delivery, batch delivery and returns are
 * handed whole to OrderLogic, while the detail views add current SKU stock and spec text to each
 * order item.
 */
package com.yn.bbc.desktop.manager.controller;

import com.alibaba.dubbo.common.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.desktop.manager.annotation.Log;
import com.yn.bbc.desktop.manager.utils.TransformationUtils;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filters;
import com.yn.bbc.server.common.api.dto.request.condition.OrderBy;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.api.logic.OrderLogic;
import com.yn.bbc.server.market.order.api.dto.args.OrderDtoArgs;
import com.yn.bbc.server.market.order.api.dto.args.OrderItemDtoArgs;
import com.yn.bbc.server.market.order.api.dto.args.OrderLogPageRequestDtoArgs;
import com.yn.bbc.server.market.order.api.dto.args.OrderPageRequestDTO;
import com.yn.bbc.server.market.order.api.entity.Order;
import com.yn.bbc.server.market.order.api.enums.OrderStatusEnum;
import com.yn.bbc.server.market.order.api.enums.PayTypeEnum;
import com.yn.bbc.server.market.order.api.enums.PaymentStatusEnum;
import com.yn.bbc.server.market.order.api.enums.ShippingStatusEnum;
import com.yn.bbc.server.market.order.api.enums.ShippingTypeEnum;
import com.yn.bbc.server.market.order.api.enums.StepTradeStatusEnum;
import com.yn.bbc.server.market.order.api.enums.TradeFromEnum;
import com.yn.bbc.server.market.order.api.service.OrderItemService;
import com.yn.bbc.server.market.order.api.service.OrderLogService;
import com.yn.bbc.server.market.order.api.service.OrderService;
import com.yn.bbc.server.market.order.api.vo.OrderItemVo;
import com.yn.bbc.server.market.order.api.vo.OrderLogVo;
import com.yn.bbc.server.market.product.api.dto.args.ProductSkuDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductSkuStoreDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductStockInDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductStockInSkuDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductStockOutDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductStockOutSkuDtoArgs;
import com.yn.bbc.server.market.product.api.enums.StockInEnym;
import com.yn.bbc.server.market.product.api.enums.StockOutEnym;
import com.yn.bbc.server.market.product.api.service.ProductPropService;
import com.yn.bbc.server.market.product.api.service.ProductSkuService;
import com.yn.bbc.server.market.product.api.service.ProductSkuStoreService;
import com.yn.bbc.server.market.product.api.service.ProductStockInService;
import com.yn.bbc.server.market.product.api.service.ProductStockOutService;
import com.yn.bbc.server.member.api.MemberAccountService;
import com.yn.bbc.server.member.api.MemberService;
import com.yn.bbc.server.member.api.entity.MemberAccount;
import com.yn.bbc.server.payment.api.dto.CreatePaymentDTO;
import com.yn.bbc.server.payment.api.dto.PaymentDTO;
import com.yn.bbc.server.payment.api.dto.PaymentTypeEnum;
import com.yn.bbc.server.payment.api.service.PayService;
import com.yn.bbc.server.payment.api.service.PaymentService;
import com.yn.bbc.server.system.api.admin.dto.args.Admin;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticDeliveryDetailDtoArgs;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticDeliverydDtoArgs;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticDeliverydPageRequestDtoArgs;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticDlycorpDtoArgs;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticReturnPageRequestDtoArgs;
import com.yn.bbc.server.system.api.logistic.service.LogisticDeliveryDetailService;
import com.yn.bbc.server.system.api.logistic.service.LogisticDeliveryService;
import com.yn.bbc.server.system.api.logistic.service.LogisticDlycorpService;
import com.yn.bbc.server.system.api.logistic.service.LogisticReturnDetailService;
import com.yn.bbc.server.system.api.logistic.service.LogisticReturnService;
import com.yn.bbc.server.system.api.logistic.vo.DeliveryVo;
import com.yn.bbc.server.system.api.logistic.vo.ReturnVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
    @RequestMapping("/trade/order")
    public class OrderController {
       /**
        * Every collaborator is injected by the container under the bean name given here; apart
        * from these references the controller holds no fields, so every handler works only through
        * these services.
        */
       @Resource(name = "orderService")
        OrderService orderService;
       @Resource(name = "orderItemService")
       OrderItemService orderItemService;
       @Resource(name = "orderLogService")
       OrderLogService orderLogService;
       @Resource(name = "productPropService")
       ProductPropService productPropService;
       @Resource(name = "productSkuService")
       ProductSkuService productSkuService;
       @Resource(name = "productSkuStoreService")
       ProductSkuStoreService productSkuStoreService;
       @Resource(name = "logisticDlycorpService")
       LogisticDlycorpService logisticDlycorpService;
       @Resource(name = "productStockOutService")
       ProductStockOutService productStockOutService;
       @Resource(name = "productStockInService")
       ProductStockInService productStockInService;
       @Resource(name = "logisticDeliveryService")
       LogisticDeliveryService logisticDeliveryService;
       @Resource(name = "logisticDeliveryDetailService")
       LogisticDeliveryDetailService logisticDeliveryDetailService;
       @Resource(name = "logisticReturnService")
       LogisticReturnService logisticReturnService;
       @Resource(name = "logisticReturnDetailService")
       LogisticReturnDetailService logisticReturnDetailService;
       @Resource
       private MemberService memberService;
       @Resource
       private MemberAccountService memberAccountService;
       @Resource
       private PaymentService paymentService;
       @Resource
       private PayService payService;
       @Resource
       OrderLogic orderLogic;

        @RequestMapping("/add")
        public String add(){
            // Returns the view name only; no model data is prepared for the entry page.
            return "order/add";
        }
        @RequestMapping("/view/{id}")
        public String view( Model model, @PathVariable Long id){
            // Builds the detail page: items are loaded first and each one gets the SKU's current
            // stock, then the order, the courier list, the member account and the order log go
            // into the model.
            ResponseDTO<List<OrderItemVo>> responseDTO= orderItemService.getOrderItems(id);
            // A null item list skips the stock lookup, and the orderItems attribute is then null
            // rather than an empty list.
            if(responseDTO.getData()!=null){
            for(OrderItemVo orderItemVo:responseDTO.getData()){
                ResponseDTO<BigDecimal> stock = productSkuService.getStockById(orderItemVo.getSkuId());
                // intValue drops any fraction, so a stock of 12.7 is shown as 12; the stock
                // response must carry data, or unboxing throws NullPointerException.
                orderItemVo.setStore(stock.getData().intValue());
            }}
            model.addAttribute("orderItems",responseDTO.getData());
            ResponseDTO<OrderDtoArgs> orderDto=orderService.getById(id);
            Filters filters=Filters.newAndFilters();
            // No condition is added to the AND filter set, so this controller puts no restriction
            // on which couriers are listed.
            QueryDTO query=new QueryDTO(filters);
            model.addAttribute("logisticDlycorp",logisticDlycorpService.listByQuery(query));
            // The member is found through the order's accountId, so an id with no order data fails
            // here with NullPointerException.
            model.addAttribute("member",memberAccountService.getAccountById(orderDto.getData().getAccountId()));
            // The whole ResponseDTO goes into the model, not its data, so the view reads the order
            // through the wrapper.
            model.addAttribute("order",orderDto);
            model.addAttribute("orderLog",orderLogService.getByOrderId(id));
           return "order/view";
        }
        @RequestMapping("/update")
        @ResponseBody
        @Log(description = "修改订单")
        public ResponseDTO<Integer> update(OrderDtoArgs order){
            // The operator id and name from the signed-in admin replace any opId or opName bound
            // from the request, so a client cannot set them.
            Subject currentUser = SecurityUtils.getSubject();
            Admin admin=(Admin)currentUser.getPrincipal();
            order.setOpId(admin.getId());
            order.setOpName(admin.getName());
            return orderService.update(order);
        }
        @RequestMapping("/getItemList")
        @ResponseBody
        public List<OrderItemVo>  getItemList( Long id){
            // Returns copies of the items rather than the service's objects, each with stock and
            // spec added; a null item list gives an empty list, not null.
            List<OrderItemVo> orderItemVos=new ArrayList<>();
            ResponseDTO<List<OrderItemVo>> responseDTO= orderItemService.getOrderItems(id);
            if(responseDTO.getData()!=null){
            for(OrderItemVo orderItemVo:responseDTO.getData()){
                OrderItemVo orderItem = new OrderItemVo();
                // BeanUtils.copyProperties copies from its first argument into its second,
                // matching properties by name.
                BeanUtils.copyProperties(orderItemVo,orderItem);
                // Each item costs two more remote calls, one for stock and one for spec, so the
                // cost grows with the number of items.
                ResponseDTO<BigDecimal> stock = productSkuService.getStockById(orderItemVo.getSkuId());
                orderItem.setStore(stock.getData().intValue());
                String spec=productSkuService.getSpecBySkuId(orderItemVo.getSkuId());
                orderItem.setSpec(spec);
                orderItemVos.add(orderItem);
            }}
            return  orderItemVos;
        }
        @RequestMapping("/view")
        public String index(){
            return "order/list";
        }
        @RequestMapping("/paymentList")
        public  String paymentList(){
            return "order/paymentList";
        }
        @RequestMapping("/deliveryList")
        public  String deliverylist(){
            return "order/deliveryList";
        }
        @ResponseBody
        @RequestMapping("/payment_page")
        public PageData<PaymentDTO> paymentPage(String pageNum,String pageSize,String sn,String endTime,String startTime ){
            // Paging, bn search and the time window are all built by pageQuery; the payment
            // service gets only the finished query.
            return paymentService.paymentPage(pageQuery(pageNum,pageSize,sn,endTime,startTime));
        }
        @ResponseBody
        @RequestMapping("/payment/view/{id}")
        public PaymentDTO getPaymentById(@PathVariable Long id){
            return paymentService.getById(id);
        }
        @ResponseBody
        @RequestMapping("/delivery_page")
        public PageData<LogisticDeliverydDtoArgs> delivery_page(String pageNum,String pageSize,String sn,String endTime,String startTime ){
            // A failed response or one with no data returns null, which @ResponseBody writes as an
            // empty body rather than an error.
            ResponseDTO<PageData<LogisticDeliverydDtoArgs>> resDto= logisticDeliveryService.deliveryPage(pageQuery(pageNum,pageSize,sn,endTime,startTime));
            if (resDto.succ() && null!=resDto.getData()){
                return resDto.getData();
            }
            return null;
        }
        /**
         * Builds a query sorted newest first by createTime. Each of sn, endTime and startTime adds
         * a filter only when it is neither null nor empty. For example, sn "A1" with empty times
         * gives one like filter on bn, while pageNum "2" with pageSize "" sets no paging at all,
         * leaving whatever defaults QueryDTO has.
         */
        private QueryDTO pageQuery(String pageNum,String pageSize,String sn,String endTime,String startTime){
            QueryDTO dto=new QueryDTO();
            Filters filters=Filters.newAndFilters();
            dto.setFilters(filters);
            dto.addOrderBy(OrderBy.desc("createTime"));
            if(null!=sn && !"".equals(sn)){
                // The sn parameter is matched against the bn field, not an sn field.
                filters.addLike("bn",sn);
            }
            if(null!=endTime && !"".equals(endTime)){
                // Both time bounds are inclusive and are passed on as raw strings, so their format
                // has to be one the service side accepts.
                filters.addLessEqualsThan("createTime",endTime);
            }
            if(null!=startTime && !"".equals(startTime)){
                filters.addGreaterEqualsThan("createTime",startTime);
            }
            // Paging is applied only when both values are present; a text that is not an integer,
            // such as "abc" or " ", makes Integer.valueOf throw NumberFormatException.
            if(StringUtils.isNotEmpty(pageNum) && StringUtils.isNotEmpty(pageSize) ){
                dto.setPageNum(Integer.valueOf(pageNum));
                dto.setPageSize(Integer.valueOf(pageSize));
            }
            return dto;
        }
        @ResponseBody
        @RequestMapping("/delivery/view/{id}")
        public ResponseDTO<LogisticDeliverydDtoArgs> getDeliveryById(@PathVariable Long id){
           try {
               // Rebuilds the detail list so that each line keeps only skuBn, quantity, skuTitle
               // and a freshly looked-up spec; any other detail field is left unset in the reply.
               ResponseDTO<LogisticDeliverydDtoArgs> responseDTO = logisticDeliveryService.getById(id);
                // The delivery must exist, since a null data here fails with NullPointerException
                // on the next line.
                LogisticDeliverydDtoArgs deliverydDtoArgs = responseDTO.getData();
               List<LogisticDeliveryDetailDtoArgs> deliveryDetailDtoArgs = new ArrayList<>();
               // A null detail list is replaced by an empty one at the setter below, so the reply
               // never holds a null list.
               if (null != deliverydDtoArgs.getDeliveryDetailDtoArgs()) {
                   for (LogisticDeliveryDetailDtoArgs detailDtoArgs : deliverydDtoArgs.getDeliveryDetailDtoArgs()) {
                       LogisticDeliveryDetailDtoArgs logisticDeliveryDetailDtoArgs = new LogisticDeliveryDetailDtoArgs();
                       String spec = productSkuService.getSpecBySkuId(detailDtoArgs.getSkuId());
                       logisticDeliveryDetailDtoArgs.setSkuBn(detailDtoArgs.getSkuBn());
                       logisticDeliveryDetailDtoArgs.setQuantity(detailDtoArgs.getQuantity());
                       logisticDeliveryDetailDtoArgs.setSkuTitle(detailDtoArgs.getSkuTitle());
                       logisticDeliveryDetailDtoArgs.setSpec(spec);
                       deliveryDetailDtoArgs.add(logisticDeliveryDetailDtoArgs);
                   }
               }
               deliverydDtoArgs.setDeliveryDetailDtoArgs(deliveryDetailDtoArgs);
               return ResponseDTO.newInstance(deliverydDtoArgs);
           } catch (Exception exception) {
                // The stack trace is printed and the same exception rethrown unchanged, so the
                // caller still sees the failure.
                exception.printStackTrace();
                throw exception;
           }
        }

       @RequestMapping("/save")
       @ResponseBody
       @Log(description = "订单新增")
       public void save() {
           // Creates an order only from values fixed in this method, not from request parameters;
           // the operator is the one input taken from outside.
           OrderDtoArgs order = new OrderDtoArgs();
           Long seller_id = 45L;
           Long account_id = 145L;
           Long dlytmpl_id = 0L;
           String ziti_addr = "自提地址";
           OrderStatusEnum status = OrderStatusEnum.unconfirmed;
           PaymentStatusEnum paymentStatu = PaymentStatusEnum.unpaid;
           ShippingStatusEnum shippingStatu = ShippingStatusEnum.unshipped;
           PayTypeEnum payType = PayTypeEnum.online;
           BigDecimal payment = new BigDecimal("80");
           BigDecimal total_fee = new BigDecimal("80");
           BigDecimal post_fee = new BigDecimal("0"); //运费
           BigDecimal payed_fee = new BigDecimal("0"); //已支付金额
           String receiver_name = "testuser";
           Date pay_time = null;
           Date consign_time = null;
           Date end_time = null;
           Date timeout_action_time = null;
           String receiver_state = "收货人所在省份";
           String receiver_city = "收货人所在城市";
           String receiver_address = "收货人详细地址";
           String receiver_zip = "收货人邮编";
           String receiver_mobile = "收货人手机";
           String receiver_phone = "收货人电话";
           String title = "交易标题";
           BigDecimal discount_fee = new BigDecimal("100");
           // The current time in milliseconds builds the numbers: with time 1000 the order bn is
           // "to1000" and the items get "toi10000" and "toi10001".
           Long time= new Date().getTime();
           Integer consume_point_fee = 0;
           String buyer_message = "买家留言";
           Boolean need_invoice = true;
           BigDecimal adjust_fee = new BigDecimal("80");//订单修正费用
           TradeFromEnum trade_from = TradeFromEnum.pc;
           BigDecimal itemnum = new BigDecimal("4.00");//订单总数量
           String shop_memo = "卖家备注";
           String shop_flag = "卖家备注旗帜";
           String buyer_area = "买家下单的地区";
           Long area_id = 0L;
           StepTradeStatusEnum step_trade_status = StepTradeStatusEnum.three;
           BigDecimal step_paid_fee = new BigDecimal("0");
           Integer obtainPointFee = 100;
           String trade_memo = "交易备注";
           Boolean buyer_rate = false;
           Integer real_point_fee = 0;
           Boolean is_part_consign = false;
           String ip = "";
           Boolean anony = false;
           Boolean is_clearing = false;//结算状态
           Boolean disabled = false;
           String ziti_memo = "自提备注";
            //操作人信息
           Subject currentUser = SecurityUtils.getSubject();
           Admin admin = (Admin) currentUser.getPrincipal();
           order.setOpId(admin.getId());
           order.setOpName(admin.getName());
           order.setSellerId(seller_id);
           order.setAccountId(account_id);
           order.setDlytmplId(dlytmpl_id);
           order.setBn("to" + time.toString());
           order.setZitiAddr(ziti_addr);
           order.setStatus(status);
           order.setPaymentStatus(paymentStatu);
           order.setShippingStatus(shippingStatu);
           order.setPayType(payType);
           order.setPayment(payment);
           order.setTotalFee(total_fee);
           order.setPostFee(post_fee);
           order.setPayedFee(payed_fee);
           order.setReceiverName(receiver_name);
           order.setPayTime(pay_time);
           order.setConsignTime(consign_time);
           order.setEndTime(end_time);
           order.setTimeoutActionTime(timeout_action_time);
           order.setSendTime(null);
           order.setReceiverState(receiver_state);
           order.setReceiverCity(receiver_city);
           order.setReceiverAddress(receiver_address);
           order.setReceiverZip(receiver_zip);
           order.setReceiverMobile(receiver_mobile);
           order.setReceiverPhone(receiver_phone);
           order.setTitle(title);
           order.setDiscountFee(discount_fee);
           order.setConsumePointFee(consume_point_fee);
           order.setBuyerMessage(buyer_message);
           order.setNeedInvoice(need_invoice);
           order.setAdjustFee(adjust_fee);
           order.setTradeFrom(trade_from);
           order.setItemnum(itemnum);
           order.setShopMemo(shop_memo);
           order.setShopFlag(shop_flag);
           order.setBuyerArea(buyer_area);
           order.setAreaId(area_id);
           order.setStepTradeStatus(step_trade_status);
           order.setStepPaidFee(step_paid_fee);
           order.setShippingType(ShippingTypeEnum.free);
           order.setObtainPointFee(obtainPointFee);
           order.setTradeMemo(trade_memo);
           order.setBuyerRate(buyer_rate);
           order.setRealPointFee(real_point_fee);
           order.setIsPartConsign(is_part_consign);
           order.setSendnum(new BigDecimal("0.00"));
           order.setIp(ip);
           order.setAnony(anony);
           order.setIsClearing(is_clearing);
           order.setDisabled(disabled);
           order.setZitiMemo(ziti_memo);
           List<OrderItemDtoArgs> itemDtoArgs = new ArrayList<>();
           List<ProductSkuStoreDtoArgs> productSkuStores = new ArrayList<>();
           // Two passes: i 0 uses SKU 471 and i 1 keeps the default 469, so the order always has
           // exactly two items.
           for (int i = 0; i < 2; i++) {
               Long skuId = 469L;
               if (i == 0) {
                   skuId = 471L;
               }
               // The SKU record gives product id, title, spec info and price; an unknown SKU with
               // null data fails here with NullPointerException.
               ResponseDTO<ProductSkuDtoArgs> productSkudto = productSkuService.getById(skuId);
               String spec = productSkuService.getSpecBySkuId(skuId);
               ProductSkuStoreDtoArgs productSkuStore = new ProductSkuStoreDtoArgs();
               OrderItemDtoArgs orderItem = new OrderItemDtoArgs();
               orderItem.setOid(order.getId());
               orderItem.setSellerId(seller_id);
               orderItem.setAccountId(account_id);
               orderItem.setProductId(productSkudto.getData().getProductId());
               orderItem.setSkuId(skuId);
               orderItem.setSpec(spec);
               orderItem.setBn("toi" + time.toString() + i);
               orderItem.setTitle(productSkudto.getData().getTitle());
               orderItem.setSpecNatureInfo(productSkudto.getData().getSpecInfo());
               orderItem.setPrice(productSkudto.getData().getPrice());
               // Each item orders 2 units, and the freeze entry below reserves the same 2 units
               // for that SKU.
               orderItem.setQuantity(new BigDecimal(2));
               orderItem.setSendnum(new BigDecimal(0));
               orderItem.setSkuPropertiesName("SKU的值");
               itemDtoArgs.add(orderItem);
               productSkuStore.setSkuId(skuId);
               productSkuStore.setFreez(new BigDecimal(2));
               productSkuStores.add(productSkuStore);

           }
           order.setOrderItemDtoArgs(itemDtoArgs);
           // The order is saved before stock is frozen, so an order id exists to roll back if
           // freezing fails.
           ResponseDTO<Order> responseDTO = orderService.save(order);
           Long orderId = responseDTO.getData().getId();
           // If freezing throws, the saved order is deleted and the exception is not passed on, so
           // the endpoint still returns normally.
           try {
               productSkuStoreService.addFreez(productSkuStores);
           } catch (Exception e) {
               e.printStackTrace();
               orderService.delById(orderId);
           }
       }
        private void stockOut(Long oid){
              ResponseDTO<List<OrderItemDtoArgs>> responseDTO = orderItemService.getItems(oid);
               ProductStockOutDtoArgs productStockOutDtoArgs=new ProductStockOutDtoArgs();
               List<ProductStockOutSkuDtoArgs> stockOutSkuDtoArgs=new ArrayList<>();
               Long adminId=0L;
              Long time=new Date().getTime();
              String bn="tso"+time.toString();
             productStockOutDtoArgs.setBn(bn);
             productStockOutDtoArgs.setType(StockOutEnym.order);
             productStockOutDtoArgs.setOpId(adminId);
              for(OrderItemDtoArgs orderItemDto:responseDTO.getData()){
                    ProductStockOutSkuDtoArgs stockOutSkuDtoArg=new ProductStockOutSkuDtoArgs();
                    stockOutSkuDtoArg.setSkuId(orderItemDto.getSkuId());
                    stockOutSkuDtoArg.setQuantity(orderItemDto.getQuantity());
                    stockOutSkuDtoArgs.add(stockOutSkuDtoArg);
              }
              productStockOutDtoArgs.setStockOutSkuDtoArgs(stockOutSkuDtoArgs);
              productStockOutService.insert(productStockOutDtoArgs);
        }
       private void stockIn(Long oid){
           ResponseDTO<List<OrderItemDtoArgs>> responseDTO = orderItemService.getItems(oid);
           ProductStockInDtoArgs productStockInDtoArgs=new ProductStockInDtoArgs();
           List<ProductStockInSkuDtoArgs> stockInSkuDtoArgs=new ArrayList<>();
           Long adminId=0L;
           Long time=new Date().getTime();
           String bn="tso"+time.toString();
           productStockInDtoArgs.setBn(bn);
           productStockInDtoArgs.setType(StockInEnym.buy);
           productStockInDtoArgs.setOpId(adminId);
           for(OrderItemDtoArgs orderItemDto:responseDTO.getData()){
               ProductStockInSkuDtoArgs stockInSkuDtoArg=new ProductStockInSkuDtoArgs();
               stockInSkuDtoArg.setSkuId(orderItemDto.getSkuId());
               stockInSkuDtoArg.setQuantity(orderItemDto.getQuantity());
               stockInSkuDtoArgs.add(stockInSkuDtoArg);
           }
           productStockInDtoArgs.setStockInSkuDtoArgs(stockInSkuDtoArgs);
           productStockInService.insert(productStockInDtoArgs);
       }
        //发货
        @RequestMapping("/deliver")
        @ResponseBody
        @Log(description = "订单发货,生成物流单,修改订单状态")
        public Boolean deliver(String data){

             System.out.println("data:"+data);
            // Parsing data, creating the delivery and changing order status all happen in
            // OrderLogic.deliver; this handler adds only the signed-in admin as operator.
            Subject currentUser = SecurityUtils.getSubject();
            return orderLogic.deliver(data,(Admin) currentUser.getPrincipal());
        }
        //合并发货
        @RequestMapping("/batch_deliver")
        @ResponseBody
        @Log(description = "订单合并发货:订单生成发货单,订单改变订单状态")
        public String batch_deliver(Long[] ids){
            Subject currentUser = SecurityUtils.getSubject();
            // The id array and admin are passed as they are, and the string OrderLogic returns
            // becomes the response body.
            return orderLogic.batch_deliver(ids,(Admin)currentUser.getPrincipal());
        }
        //仅收款
        @RequestMapping("/pay")
        @ResponseBody
        @Log(description = "订单付款:生成付款单,改变订单状态")
        public ResponseDTO<Integer> pay(String data){
           // Reads payedFee, accountOfBeneficiary, memo, bank and id from the JSON text; a CONSUME
           // payment for payedFee is then created and settled, and only then is it recorded on the
           // order.
           CreatePaymentDTO createPayment = new CreatePaymentDTO();
           JSONObject json=JSON.parseObject(data);
           BigDecimal payedFee=TransformationUtils.objToBigDecimal(json.get("payedFee"));
           
           createPayment.setPayeeAccount(TransformationUtils.objToString(json.get("accountOfBeneficiary")));
           createPayment.setDescription(TransformationUtils.objToString(json.get("memo")));
           createPayment.setMoney(payedFee);
           createPayment.setPayeeBank(TransformationUtils.objToString(json.get("bank")));
           createPayment.setPaymentType(PaymentTypeEnum.CONSUME);
           // The order is loaded only so setPayer can use its accountId; an unknown id with null
           // data fails with NullPointerException inside setPayer.
           setPayer(createPayment,orderService.getById(Long.parseLong(TransformationUtils.objToString(json.get("id")))).getData());
           // The payment is created and settled by credit in one call, with null and FALSE as the
           // other two arguments.
           PaymentDTO payment=payService.createPaymentThenPayByCredit(createPayment,null, Boolean.FALSE).getPaymentDTO();
            // Only a returned payment leads to the order update; when it is null the order is left
            // as it was and the reply is null.
            if(null!=payment){
                OrderDtoArgs orderDtoArgs=new OrderDtoArgs();
                // Long.parseLong throws NumberFormatException when the id text is not a plain
                // number.
                orderDtoArgs.setId(Long.parseLong(TransformationUtils.objToString(json.get("id"))));
                orderDtoArgs.setPayedFee(payedFee);
                orderDtoArgs.setPaymentId(payment.getId());
                // The order gets the paid amount together with the new payment id, so the order
                // can be traced back to its payment.
                orderService.pay(orderDtoArgs);
                return ResponseDTO.newInstance(1);
            }
            return null;
        }
        //会员与操作人: the order's member pays, the signed-in admin operates
        private void setPayer(CreatePaymentDTO createPayment,OrderDtoArgs order){
            // An account that is not found leaves the payer name null, but the accountId is still
            // set from the order.
            MemberAccount member=memberAccountService.getAccountById(order.getAccountId());
            // The operator is always the signed-in admin, whichever member the order belongs to.
            Admin admin=(Admin)SecurityUtils.getSubject().getPrincipal();
            createPayment.setAccountId(order.getAccountId()); //会员Id
            createPayment.setAccountName(null==member?null:member.getName());//会员名
            createPayment.setOperatorId(admin.getId());//操作人id
            createPayment.setOperatorName(admin.getName());//操作人
        }
        //合并支付
        @RequestMapping("/batch_pay")
        @ResponseBody
        @Log(description = "订单合并付款:订单生成付款单,订单改变订单状态")
        public String batch_pay(Long[] ids){
            // Pays the outstanding balance of each order in turn, counting successes in num and
            // collecting the ids of failures in sb.
            StringBuilder sb=new StringBuilder();
            String mess=null;
            Boolean status=true;
            Integer num=0;
            // An empty array runs no pass, so status stays true and the plain success message is
            // returned.
            for(Long orderId:ids){
                ResponseDTO<OrderDtoArgs> dto= orderService.getById(orderId);
                if(null!=dto.getData()){
                    OrderDtoArgs dtoArgs=dto.getData();
                    CreatePaymentDTO createPayment = new CreatePaymentDTO();
                    // The amount is what is still owed: an order with payment 80 and payedFee 30
                    // is charged 50; both values must be non-null.
                    BigDecimal payedFee=dtoArgs.getPayment().subtract(dtoArgs.getPayedFee());
                    createPayment.setMoney(payedFee);
                    createPayment.setPaymentType(PaymentTypeEnum.CONSUME);
                    setPayer(createPayment,dtoArgs);
                    PaymentDTO payment=payService.createPaymentThenPayByCredit(createPayment,null, Boolean.FALSE).getPaymentDTO();
                    if(null!=payment){
                        OrderDtoArgs orderDtoArgs=new OrderDtoArgs();
                        orderDtoArgs.setId(dtoArgs.getId());
                        orderDtoArgs.setPayedFee(payedFee);
                        orderDtoArgs.setPaymentId(payment.getId());
                        // An exception from orderService.pay is caught and dropped, so control
                        // falls through and the order is counted as failed.
                        try{
                          orderService.pay(orderDtoArgs);
                          num++;
                          // Only this continue skips the failure step; a missing order, a null
                          // payment or a failed pay all reach it.
                          continue;
                        }catch (Exception e){
                        }
                    }
                }
                // Exceptions from getById or payService are not caught, so they end the whole
                // batch, and orders already paid stay paid.
                status=false;
                sb.append(orderId).append(",");
            }
           mess="支付成功";
            if(!status){
                // Whenever status is false sb ends with a comma, so trimming the last character is
                // safe; for ids 1, 2 and 3 with 2 failing, num is 2 and the list reads "2".
                mess=num+"张订单支付成功,这些订单:"+sb.substring(0,sb.length()-1)+"支付失败";
            }
            return mess;
        }
        //退货
        @RequestMapping("/returns")
        @ResponseBody
        @Log(description = "订单退货,生成退货单入库单,商品添加库存,修改订单状态")
        public Boolean returns(String data) {
            //操作人信息
            Subject currentUser = SecurityUtils.getSubject();
             // Parsing data, creating return and stock-in records and changing order status all
             // happen in OrderLogic.returns; the controller supplies the admin.
             return orderLogic.returns(data,(Admin)currentUser.getPrincipal());
        }
        @RequestMapping("/page")
        @ResponseBody
        public ResponseDTO<PageData<OrderDtoArgs>> page(OrderPageRequestDTO pageRequestDTO) {
            // Spring binds the request parameters into the DTO, which is passed to the service as
            // it is.
            return orderService.page(pageRequestDTO);
        }
        @RequestMapping("/orderLogPage/{oid}")
        @ResponseBody
        public ResponseDTO<PageData<OrderLogVo>>  orderLogPage(OrderLogPageRequestDtoArgs orderLogPageRequestDtoArgs, @PathVariable Long oid) {
            // The order id from the path replaces any orderId bound from query parameters.
            orderLogPageRequestDtoArgs.setOrderId(oid);
           return orderLogService.page(orderLogPageRequestDtoArgs);
        }
        @RequestMapping("/LogisticDeliverydPage/{id}")
        @ResponseBody
       public ResponseDTO<PageData<DeliveryVo>> LogisticDeliverydPage(LogisticDeliverydPageRequestDtoArgs requestDtoArgs, @PathVariable Long id){
           // The path id always fixes which order's deliveries are listed.
           requestDtoArgs.setOrderId(id);
           return logisticDeliveryService.page(requestDtoArgs);
        }
        @RequestMapping("/logisticReturnPage/{id}")
        @ResponseBody
        public ResponseDTO<PageData<ReturnVo>> LogisticReturnPage(LogisticReturnPageRequestDtoArgs returnPageRequestDtoArgs, @PathVariable Long id){
            // As with deliveries, the path id wins over any bound orderId.
            returnPageRequestDtoArgs.setOrderId(id);
            return logisticReturnService.page(returnPageRequestDtoArgs);
        }
        @ResponseBody
        @RequestMapping("/payment_page/{obn}")
        public PageData<PaymentDTO> getPaymentPage(String pageNum,String pageSize,@PathVariable String obn){
            // Payments are found through the ids stored on the order, and the resulting list is
            // wrapped in a PageData.
            return PageData.newInstance(paymentService.listById(paymentIds(obn)));
        }
        private List<Long> paymentIds(String obn){
            // Only bn is set on the page request, and the payment ids come from the first order on
            // the page returned.
            OrderPageRequestDTO request=new OrderPageRequestDTO();
            request.setBn(obn);
            // When no order matches, get(0) on the empty list throws IndexOutOfBoundsException.
            return orderService.page(request).getData().getValues().get(0).getPaymentIds();
        }
        @ResponseBody
        @RequestMapping("/refund_page/{obn}")
        public PageData<Object> getRefundPage(String pageNum,String pageSize,@PathVariable String obn){
            // Only REFUND payments are kept; the result is copied into an ArrayList of Object to
            // fit the PageData<Object> return type.
            return PageData.newInstance(new ArrayList<Object>(paymentService.listByIdAndType(paymentIds(obn),PaymentTypeEnum.REFUND)));
        }
        @RequestMapping("/cancel/{id}")
        @ResponseBody
        @Log(description = "订单取消")
        public  ResponseDTO<Integer> cancel(@PathVariable Long id){
           // Checking whether the order may be cancelled is left to the service, whose response is
           // returned as it is.
           return orderService.cancel(id);
        }
        //批量取消
        @RequestMapping("/batch_cancel")
        @ResponseBody
        @Log(description = "订单合并取消")
        public  ResponseDTO<Integer> batch_cancel(Long[] ids){
            // The whole array goes to the service in one call, so the service decides how partial
            // failures are reported.
            return orderService.batch_cancel(ids);
        }
        //订单确认
        @RequestMapping("/confirm/{id}")
        @ResponseBody
        @Log(description = "订单确认")
        public  ResponseDTO<Integer> confirm(@PathVariable Long id){
            // Confirmation is handled by the service; this handler adds no operator data.
            return orderService.confirm(id);
        }
        //批量确认
        @RequestMapping("/batch_confirm")
        @ResponseBody
        @Log(description = "订单合并确认")
        public  ResponseDTO<Integer> batch_confirm(Long[] ids){
            // Like batch_cancel, every id is sent in one service call.
            return orderService.batch_confirm(ids);
        }
        //订单完成
        @RequestMapping("/complete/{id}")
        @Log(description = "订单完成")
        @ResponseBody
        public  ResponseDTO<Integer> complete(@PathVariable Long id){
            // Completion and its status checks are done by orderService.complete.
            return  orderService.complete(id);
        }
        //批量完成
        @RequestMapping("/batch_complete")
        @ResponseBody
        @Log(description = "订单合并完成")
        public  ResponseDTO<Integer> batch_complete(Long[] ids){
            // All ids are completed in one service call, whose count response is returned.
            return  orderService.batch_complete(ids);
        }
       //退款
        @RequestMapping("/refund")
        @ResponseBody
        @Log(description = "订单退款款:生成退款单,改变订单状态")
        public ResponseDTO<Integer> refund(String data){
           // Works like pay but creates a REFUND payment with no payee account or bank, reading
           // refundFee, memo and id from the JSON text.
           CreatePaymentDTO createPayment = new CreatePaymentDTO();
           JSONObject json=JSON.parseObject(data);
           BigDecimal refundFee=TransformationUtils.objToBigDecimal(json.get("refundFee"));
           createPayment.setDescription(TransformationUtils.objToString(json.get("memo")));
           createPayment.setMoney(refundFee);
           createPayment.setPaymentType(PaymentTypeEnum.REFUND);
           setPayer(createPayment,orderService.getById(Long.parseLong(TransformationUtils.objToString(json.get("id")))).getData());
           PaymentDTO payment=payService.createPaymentThenPayByCredit(createPayment,null, Boolean.FALSE).getPaymentDTO();
           OrderDtoArgs orderDtoArgs=new OrderDtoArgs();
           orderDtoArgs.setId(Long.parseLong(TransformationUtils.objToString(json.get("id"))));
           // The refund is recorded through the same orderService.pay call with a negative amount:
           // refundFee 20 is sent as payedFee -20.
           orderDtoArgs.setPayedFee(refundFee.negate());
           orderDtoArgs.setPaymentId(payment.getId());
           orderService.pay(orderDtoArgs);
           // The reply is always 1 once orderService.pay returns; its own response is not checked.
           return ResponseDTO.newInstance(1);
        }

        //取消确认
        @RequestMapping("/cancelConfirm/{id}")
        @ResponseBody
        public ResponseDTO<Integer> cancelConfirm(@PathVariable Long id){
            // Undoing a confirmation is done by the service; no operator data is attached.
            return  orderService.cancelConfirm(id);
        }
        //订单备注
        @RequestMapping("/orderMemo/{id}")
        @ResponseBody
        @Log(description = "订单备注")
        public ResponseDTO<Integer> orderMemo(@PathVariable Long id,String memo){
            // A null or empty memo makes no service call and returns null; otherwise the service
            // gets a map with keys id and memo.
            if(null!=memo && ! "".equals(memo)) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("memo", memo);
               return orderService.orderMemo(map);
            }
            return null;
        }
        //订单合并备注
        @RequestMapping("/batch_orderMemo")
        @ResponseBody
        @Log(description = "订单合并备注")
        public ResponseDTO<Integer> batch_orderMemo(Long[] ids,String memo){
            if(null!=memo && ! "".equals(memo)) {
                Map<String, Object> map = new HashMap<>();
                // Arrays.asList wraps the array as a fixed-size list under key ids; a null ids
                // array throws NullPointerException here.
                map.put("ids", Arrays.asList(ids));
                map.put("memo", memo);
                return orderService.batch_orderMemo(map);
            }
            return null;
        }
       //基本信息View
        @RequestMapping("/getOrderById")
        @ResponseBody
        public  ResponseDTO<OrderDtoArgs> getOrderById(Long id){
            // Returns the service response unchanged, including its status and a possibly null
            // data.
            return  orderService.getById(id);
        }
        //订单、会员、物流公司及订单明细
        @RequestMapping("/getOrderAllById")
        @ResponseBody
        public  ResponseDTO<Map<String,Object>> getOrderAllById(Long id){
          try {
              // Gathers the order, member, courier list and items into one map with keys order,
              // member, dlycorp and orderItemVos, so a client gets everything in a single call.
              Map<String,Object> data=new HashMap<>();
              ResponseDTO<OrderDtoArgs> order=orderService.getById(id);
              data.put("order",order.getData());
              // A missing order fails here with NullPointerException, which the catch below prints
              // and rethrows.
              data.put("member",memberAccountService.getAccountById(order.getData().getAccountId()));
              Filters filters=Filters.newAndFilters();
              QueryDTO query=new QueryDTO(filters);
              ResponseDTO<List<LogisticDlycorpDtoArgs>> dlycorp=logisticDlycorpService.listByQuery(query);
              List<OrderItemVo> orderItemVos=new ArrayList<>();
              ResponseDTO<List<OrderItemVo>> responseDTO= orderItemService.getOrderItems(id);
              if(responseDTO.getData()!=null){
                  for(OrderItemVo orderItemVo:responseDTO.getData()){
                      OrderItemVo orderItem = new OrderItemVo();
                      BeanUtils.copyProperties(orderItemVo,orderItem);
                      // The copy already holds the source's skuId, so looking up through orderItem
                      // gives the same SKU as looking up through orderItemVo.
                      ResponseDTO<BigDecimal> stock = productSkuService.getStockById(orderItem.getSkuId());
                      orderItem.setStore(stock.getData().intValue());
                      String spec=productSkuService.getSpecBySkuId(orderItem.getSkuId());
                      orderItem.setSpec(spec);
                      orderItemVos.add(orderItem);
                  }}
              data.put("dlycorp",dlycorp.getData());
              data.put("orderItemVos",orderItemVos);
              return ResponseDTO.newInstance(data);
          }catch (Exception e){
              // The stack trace is printed and the same exception rethrown, so the failure still
              // reaches the caller.
              e.printStackTrace();
              throw e;
          }
        }
    }
