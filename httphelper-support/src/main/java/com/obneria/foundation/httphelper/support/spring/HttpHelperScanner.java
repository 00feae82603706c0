/*
 * Scans packages for interfaces, optionally only those carrying a given annotation, and rewrites
 * each found bean definition so the bean is built by HttpInvokerFactoryBean with the interface
 * name as "targetInterface" and a "baseUrl" property. The configCenter flag picks where the base
 * url comes from: either the map parsed from the YAML invoker config or a Configer lookup driven
 * by the interface's ConfigCenter annotation. Filters and configMap are read during the scan, so
 * the setters and filterInterface are called before doScan. setInvokerConfig parses the YAML at
 * once, so configMap is filled only after a non-null resource has been set.
 */
package com.obneria.foundation.httphelper.support.spring;

import com.obneria.foundation.config.client.Configer;
import com.obneria.foundation.httphelper.support.extensions.configcenter.ConfigCenter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;
import org.springframework.core.io.Resource;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.yaml.snakeyaml.Yaml;

/**
 * The type HttpHelperScanner.
 *
 *
 */
public class HttpHelperScanner extends ClassPathBeanDefinitionScanner {
    private static final Logger LOGGER = LoggerFactory.getLogger(HttpHelperScanner.class);

    /**
     * When null, filterInterface accepts every interface instead of only annotated ones.
     */
    private Class<? extends Annotation> annotationClass;
    private Resource invokerConfig;
    private boolean configCenter = false;
    /**
     * Interface class name to host, built by parseYaml and read only when configCenter is false.
     */
    private Map<String,String> configMap;
    /**
     * Only its class is used, as the bean class given to every scanned definition.
     */
    private HttpInvokerFactoryBean httpInvokerFactoryBean =new HttpInvokerFactoryBean();
    /**
     * Instantiates a new Http helper scanner.
     *
     * @param registry the registry
     */
    public HttpHelperScanner(BeanDefinitionRegistry registry) {
        super(registry);
    }

    /**
     * Gets annotation class.
     *
     * @return the annotation class
     */
    public Class<? extends Annotation> getAnnotationClass() {
        return annotationClass;
    }

    /**
     * Gets invoker config.
     *
     * @return the invoker config
     */
    public Resource getInvokerConfig() {
        return invokerConfig;
    }

    public boolean isConfigCenter() {
        return configCenter;
    }

    public void setConfigCenter(boolean configCenter) {
        this.configCenter = configCenter;
    }

    /**
     * Sets invoker config.
     *
     * @param invokerConfig the invoker config
     */
    public void setInvokerConfig(Resource invokerConfig) {
        this.invokerConfig = invokerConfig;
        // Parsing at set time means an IOException is logged, not thrown, and configMap keeps its
        // earlier value.
        if (this.invokerConfig != null) {
            try {
                parseYaml(this.invokerConfig);
            } catch (IOException e) {
                LOGGER.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Sets annotation class.
     *
     * @param annotationClass the annotation class
     */
    public void setAnnotationClass(Class<? extends Annotation> annotationClass) {
        this.annotationClass = annotationClass;
    }

    /**
     * 注册要注入的接口。
     * 区分注解，注解不为空，为有注解的接口注入Httphelper，否则为所有接口注入HttpHelper
     */
    public void filterInterface() {
        boolean acceptAllInterface = true;
        if (annotationClass != null) {
            addIncludeFilter(new AnnotationTypeFilter(annotationClass));
            acceptAllInterface = false;
        }

        if (acceptAllInterface) {
            // default include filter that accepts all classes
            addIncludeFilter((metadataReader, metadataReaderFactory) -> true);
        }
        // exclude package-info.java
        addExcludeFilter((metadataReader, metadataReaderFactory) -> {
            String className = metadataReader.getClassMetadata().getClassName();
            return className.endsWith("package-info");
        });
    }

    @Override
    protected Set<BeanDefinitionHolder> doScan(String... basePackages) {
        // The superclass registers the definitions; the holders wrap those same objects, so the
        // edits below change the registered beans.
        Set<BeanDefinitionHolder> beanDefinitions = super.doScan(basePackages);
        if (beanDefinitions.isEmpty()) {
            LOGGER.warn("there is not http helper interface");
        } else {
            processBeanDefinition(beanDefinitions);
        }
        return beanDefinitions;
    }

    private void processBeanDefinition(Set<BeanDefinitionHolder> beanDefinitions) {
        for (BeanDefinitionHolder beanDefinitionHolder : beanDefinitions) {
            // The cast holds because this scanner creates ScannedGenericBeanDefinition, a
            // GenericBeanDefinition subclass.
            GenericBeanDefinition genericBeanDefinition = (GenericBeanDefinition) beanDefinitionHolder.getBeanDefinition();
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(
                        "Creating HttpHelperFactoryBean with name '" + beanDefinitionHolder.getBeanName()
                                + "' and '" + genericBeanDefinition.getBeanClassName() + "' mapperInterface");
            }

            // the mapper interface is the original class of the bean
            // but, the actual class of the bean is HttpInvokerFactoryBean
            genericBeanDefinition.getPropertyValues().add("targetInterface", genericBeanDefinition.getBeanClassName());

            if(configCenter) {
                Class<?> beanClz = null;
                try {
                    // If loading fails, beanClz stays null and no baseUrl is added for this bean.
                    beanClz = Class.forName(genericBeanDefinition.getBeanClassName());
                } catch (ClassNotFoundException e) {
                    LOGGER.error(e.getMessage(),e);
                }
                if ( beanClz!=null ) {
                    if ( beanClz.isAnnotationPresent(ConfigCenter.class) ) {
                        ConfigCenter configAnnotation = beanClz.getAnnotation(ConfigCenter.class);
                        // The value may be null when the property is missing from the config
                        // center.
                        genericBeanDefinition.getPropertyValues().add("baseUrl", getHostFromConfigCenter(configAnnotation));
                    } else {
                        LOGGER.error("未从"+genericBeanDefinition.getBeanClassName()+"中找到ConfigCenter注解, 无法初始化Http Invoker");
                    }
                }
            }else{
                // Keyed by fully qualified name, e.g. YAML invoker-name "a.B" matches interface
                // a.B; an interface not listed gets a null baseUrl.
                genericBeanDefinition.getPropertyValues().add("baseUrl", configMap.get(genericBeanDefinition.getBeanClassName()));
            }
            genericBeanDefinition.setBeanClass(httpInvokerFactoryBean.getClass());
            // By-type autowiring lets the factory bean's other settable dependencies be filled
            // from the context.
            genericBeanDefinition.setAutowireMode(GenericBeanDefinition.AUTOWIRE_BY_TYPE);
        }
    }

    /**
     * Reads the invoker YAML: each top-level key holds a list of entries with
     * "invoker-name" (the interface class name) and "host" (its base url).
     *
     * @param invokerConfig
     */
    private void parseYaml(Resource invokerConfig) throws IOException {
        // Example: a key "svc" holding [{invoker-name: a.B, host: h1}, {invoker-name: c.D, host:
        // h2}] gives {"a.B"="h1", "c.D"="h2"}; a name listed twice keeps the last host put.
        Yaml yaml = new Yaml();
        Map<String,String> result = new HashMap<>();
        Map<String, List<Map<String, String>>> data;
        // the stream is closed once read
        try (InputStream in = invokerConfig.getInputStream()) {
            // The cast is unchecked, so a YAML of another shape fails only when its entries are
            // read below.
            data = (Map<String, List<Map<String, String>>>) yaml.load(in);
        }
        Set<String> keys = data.keySet();
        keys.forEach((key)->{
            List<Map<String, String>> tempList = data.get(key);
            tempList.forEach((invokerMap)->{
                // String.valueOf turns a missing field into the text "null" rather than a null key
                // or value.
                result.put(String.valueOf(invokerMap.get("invoker-name")), String.valueOf(invokerMap.get("host")));
            });
        });
        this.configMap=result;
    }

    @Override
    protected boolean isCandidateComponent(AnnotatedBeanDefinition beanDefinition) {
        // The default scanner keeps only concrete classes, so this override admits interfaces
        // instead, limited to top-level or static nested ones.
        return beanDefinition.getMetadata().isInterface() && beanDefinition.getMetadata().isIndependent();
    }

    private String getHostFromConfigCenter(ConfigCenter configAnnotation) {
        // The config is fetched on each call, that is once per annotated interface scanned.
        Properties config = Configer.getConfigAsProperties(configAnnotation.appCode(), configAnnotation.configKey());
        String host = config.getProperty(configAnnotation.propertyKey());

        if ( host!=null )
            return host;
        else  {
            LOGGER.error("未从配置中心获取到appCode："
                    +configAnnotation.appCode()
                    +" cfgKey:"+configAnnotation.configKey()
                    +" property key 为"+configAnnotation.propertyKey()+"的配置");
            // The caller stores this null as the bean's baseUrl after the error is logged.
            return null;
        }
    }

}
