/*
 * Spring bean post-processor that injects config-center values into fields marked with Config and
 * subscribes methods marked with Config to later updates. Right after each bean is constructed, it
 * scans the bean's class hierarchy twice. First it scans fields, which it fills at once from
 * Configer.getConfig or the annotation default. Then it scans methods, registering each one as a
 * Configer listener that calls the method with a new value. Both paths share the
 * ConfigTypeConverter, so String values reach the declared field or parameter type. A field whose
 * value cannot be found causes an exception rather than being left unset.
 */
package com.obneria.foundation.config.client.support.spring;

import com.obneria.foundation.config.client.Configer;
import com.obneria.foundation.config.client.common.ConfigClientEnv;
import com.obneria.foundation.config.client.support.ConfigNotFoundException;
import com.obneria.foundation.config.client.support.spring.config.Config;
import com.obneria.foundation.config.common.Constants;
import com.obneria.foundation.config.common.util.StringUtils;

import java.lang.reflect.Modifier;

import org.springframework.beans.BeansException;
import org.springframework.beans.SimpleTypeConverter;
import org.springframework.beans.factory.config.InstantiationAwareBeanPostProcessorAdapter;
import org.springframework.core.PriorityOrdered;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Spring @Config 注解处理器
 */
public class ConfigAnnotationBeanPostProcessor extends InstantiationAwareBeanPostProcessorAdapter implements PriorityOrdered{

	/**
	 * Integer.MAX_VALUE is the lowest precedence, so this runs after other PriorityOrdered
	 * post-processors.
	 */
	private static final int order = Integer.MAX_VALUE;

	/**
	 * Shared by field injection and listener calls; it adds String-to-Properties conversion to
	 * Spring's default conversions.
	 */
	private SimpleTypeConverter typeConverter = new ConfigTypeConverter();
	
	/**
	 * Runs after construction and before Spring populates bean properties; returning true lets
	 * that population go on, so later property values can still overwrite what is set here.
	 */
	@Override
	public boolean postProcessAfterInstantiation(Object bean, String beanName) throws BeansException {

    	//对注解进行处理
        ReflectionUtils.doWithFields(bean.getClass(), (field) -> {
            Config cfg = field.getAnnotation( Config.class );
            if (cfg != null) {
            	String appCode = cfg.appCode();  //应用编码
            	String cfgKey = cfg.cfgKey();  //配置项Key
            	String defaultConfig = cfg.defaultConfig(); //默认配置项内容

            	if (StringUtils.isBlank( appCode )) {
            		throw new IllegalArgumentException( "@Config annotation is not supported on static fields" );
            	}
            	if( StringUtils.isBlank( cfgKey )) {
            		throw new IllegalArgumentException( "@Config annotation is not supported on static fields" );
            	}
            	
            	// Both attributes were checked as non-blank above; a null result falls back to the
            	// annotation's defaultConfig.
            	String value = Configer.getConfig(appCode, cfgKey);
                
                if (value == null) {
                    value = defaultConfig;
                }
                
                if (value == null) {
                	StringBuilder buf = new StringBuilder();
                	buf.append( Constants.NEW_LINE ).append( "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" );
                	buf.append( Constants.NEW_LINE ).append( "注入属性配置内容失败! 原因: 获取配置项内容失败." );
                	buf.append( Constants.NEW_LINE ).append( "请检查该配置项在配置中心上对应的环境中是否正确配置，以及本机与配置中心的网络链接是否正常." );
                	buf.append( Constants.NEW_LINE ).append( "BeanClass: " ).append( bean.getClass().getName() ).append( " , field：" ).append( field.getName() );
                	buf.append( Constants.NEW_LINE ).append( "envCode: " ).append( ConfigClientEnv.envCode );
                	buf.append( Constants.NEW_LINE ).append( "appCode: " ).append( appCode );
                	buf.append( Constants.NEW_LINE ).append( "cfgKey : " ).append( cfgKey );
                	buf.append( Constants.NEW_LINE ).append( "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" );
                	throw new ConfigNotFoundException( buf.toString() );
                }
                // Needed for private fields; the converted value must fit the field type, e.g.
                // "8080" becomes 8080 for an int field.
                ReflectionUtils.makeAccessible(field);
                field.set( bean, typeConverter.convertIfNecessary( value, field.getType() ) );
                
            }
        });
        
        //配置更新事件处理
        ReflectionUtils.doWithMethods(bean.getClass(), (method) -> {
        	
        	Config cfg = AnnotationUtils.getAnnotation(method, Config.class);
			if (cfg != null) {
				String appCode = cfg.appCode(); // 应用编码
				String cfgKey = cfg.cfgKey(); // 配置项Key

				Class<?>[] parameterTypes = method.getParameterTypes();
				// Exactly one parameter is required because the listener passes a single converted
				// value.
				if (parameterTypes.length != 1) {
					throw new IllegalArgumentException("@Config annotation method is only support one parameter  ");
				}
				Class<?> clazz = parameterTypes[0];

				if (StringUtils.isBlank(cfgKey)) {
					throw new IllegalArgumentException("@Config annotation method, cfgKey is blank");
				}

				if (Modifier.isStatic(method.getModifiers())) {
					throw new IllegalArgumentException("@Config annotation method is not supported on static fields");
				}

				ReflectionUtils.makeAccessible(method);

				// The method is not called here; the listener converts each delivered value v to
				// the parameter type and invokes the method on this bean instance.
				Configer.addListenner(appCode, cfgKey, (v) -> {
					ReflectionUtils.invokeMethod(method, bean, typeConverter.convertIfNecessary(v, clazz));
				});

			}
        });
        
        return true;
	}
	
	public int getOrder(){
		return order;
	}
}
